package com.xmiles.sceneadsdk.adcore.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xmiles.sceneadsdk.adcore.ad.data.b;
import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.xmiles.sceneadsdk.adcore.ad.listener.AdListener;
import com.xmiles.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.xmiles.sceneadsdk.base.common.ad.SceneAdRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the ad SDK's AdWorker (the real SDK is not available). load() reports the ad loaded
 * on the main thread. show() puts a plain "AD" placeholder in the banner container, if there is one
 * (beneath whatever the params' style render factory, when set, made in that container). A banner
 * position (per /sceneadsdk/positions.properties, the stand-in for the ad platform's position
 * settings) then only reports it shown; any other position (splash, popup, rewarded video) is
 * full-screen: it reports shown, then video finished and closed. destroy() stops all callbacks.
 */
public class AdWorker {

    /** Bid result of a loaded ad: the stand-in serves every ad itself, at no price. */
    public static class BidInfo {
        public double getEcpm() {
            return 0;
        }

        public String getSourceId() {
            return "standin";
        }
    }

    private static Properties positions;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private AdListener listener;
    private b adInfo;
    private boolean shown;
    private boolean destroyed;

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params) {
        this(activity, request, params, null);
    }

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params, AdListener listener) {
        this.request = request;
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener != null ? listener : new AdListener();
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (destroyed) {
            return;
        }
        handler.post(() -> {
            adInfo = new b(request.getPositionId());
            shown = false;
            listener.onAdLoaded();
        });
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isLoaded() {
        return adInfo != null && !shown && !destroyed;
    }

    /** Bid of the loaded ad, null before it loads. */
    public BidInfo getBidInfo() {
        return adInfo != null ? new BidInfo() : null;
    }

    /** Material of the loaded ad, null before it loads. */
    public b getAdInfo() {
        return adInfo;
    }

    public void show(Activity activity) {
        if (destroyed) {
            return;
        }
        if (!isLoaded()) {
            listener.onAdShowFailed(new ErrorInfo("ad not loaded"));
            return;
        }
        shown = true;
        ViewGroup container = params.getBannerContainer();
        if (container != null) {
            if (params.getCusStyleRenderFactory() != null) {
                params.getCusStyleRenderFactory().create(0, activity, container, new NativeAd());
            }
            TextView placeholder = new TextView(activity);
            placeholder.setText("AD");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(Color.GRAY);
            placeholder.setMinHeight(120);
            placeholder.setOnClickListener(v -> listener.onAdClicked());
            container.addView(placeholder, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        listener.onAdShowed();
        if (container == null || !"banner".equals(positionKind(request.getPositionId()))) {
            handler.post(() -> listener.onVideoFinish());
            handler.post(() -> listener.onAdClosed());
        }
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private static synchronized String positionKind(String positionId) {
        if (positions == null) {
            positions = new Properties();
            try (InputStream in = AdWorker.class.getResourceAsStream("/sceneadsdk/positions.properties")) {
                positions.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("ad position table missing", e);
            }
        }
        return positions.getProperty(positionId, "fullscreen");
    }
}
