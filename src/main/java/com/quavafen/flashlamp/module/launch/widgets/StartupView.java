/*
 * Hosts the launch splash: a progress bar ticks once a second while a splash ad loads into
 * adContainer, then the view shows the ad and tells a single OnFinishListener when the splash is
 * over. loadAd starts at most one AdWorker load with a MAX_WAIT_MS timeout. showAd, called later
 * by the host, either shows a loaded ad, sets directShow so a pending load shows or finishes when
 * it arrives, or finishes at once. The volatile state and directShow fields are shared by these
 * calls, the ad callbacks and the timeout, and finishStartup is the common exit that cancels
 * timers, destroys the ad and notifies the listener.
 */
package com.quavafen.flashlamp.module.launch.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.base.utils.LogUtils;
import com.quavafen.flashlamp.R;
import com.xmiles.sceneadsdk.adcore.core.AdWorker;
import com.xmiles.sceneadsdk.adcore.core.AdWorkerParams;
import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk;
import com.xmiles.sceneadsdk.base.common.ad.SceneAdRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsReporter;
import unnamed.AppEnv;
import unnamed.JsonEventLogger;
import unnamed.LaunchAdStat;
import unnamed.MainThreadHandler;
import unnamed.PushJumpEvent;
import unnamed.StatTracker;

/**
 * 说明：splash view
 */
public class StartupView extends RelativeLayout {

    /**
     * Source-only int constants for the state field. Only equality is ever tested, so their
     * numeric order carries no meaning.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface State {

        int NO_INIT = -1;
        int LOADING = 0;
        int SHOWING = 2;
        int LOADED = 1;
        int LOAD_FAILED = 3;
        int SHOW_FAIL = 4;
        int VIDEO_FINISHED = 5;
        int CLOSE = 6;
    }

    /** 最大等待时间ms */
    private static final int MAX_WAIT_MS = 15 * 1000;

    /**
     * Written by the ad callbacks, the timeout and showAd; volatile, so each reader sees the
     * latest write.
     */
    private volatile @State
    int state = State.NO_INIT;
    /** 是否直接展示 */
    private volatile boolean directShow = false;

    private FrameLayout adContainer;
    private LottieAnimationView lottieView;

    private TextView progressText;

    private ProgressBar progressBar;

    private AdWorker adWorker;

    private OnFinishListener finishListener;
    private PushJumpEvent pendingPush;
    private boolean autoLaunch;
    /**
     * Held in one field so the same instance can be posted and later removed; a new lambda per
     * call could not be cancelled.
     */
    private Runnable timeoutRunnable = () -> onTimeout();

    private long loadStartTime;

    public StartupView(Context context) {
        super(context);
        initLayout();
    }

    private void scheduleProgress(Runnable runnable) {
        MainThreadHandler.postDelayed(runnable, 1000);
    }

    /**
     * Adds one step per tick and reposts itself, so it runs until hideProgress or finishStartup
     * removes it. With a maximum of 15, the label is progress/15*100 truncated, so 7 gives 46%.
     * The first tick runs at once, so 100% comes about 14 s in, just before MAX_WAIT_MS, and later
     * ticks stay at the maximum because ProgressBar caps progress.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressBar == null) {
                return;
            }

            progressBar.setProgress(progressBar.getProgress() + 1);
            progressText.setText(String.format("正在加载...  %d%%",
                    (int) ((float) progressBar.getProgress() / progressBar.getMax() * 100)));

            scheduleProgress(this);
        }
    };

    /**
     * Can be reached from several callbacks. It removes both pending runnables before notifying,
     * so no tick or timeout fires after the host has moved on.
     */
    private void finishStartup() {
        MainThreadHandler.remove(timeoutRunnable);
        MainThreadHandler.remove(progressRunnable);
        LogUtils.log("start up view finish");
        destroyAd();

        if (finishListener != null) {
            finishListener.onFinished();
        }
    }

    private void initViews() {
        // A clickable view consumes touches, so taps on the splash do not reach views behind it.
        setClickable(true);
        adContainer = findViewById(R.id.ad_container);
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progress_bar);
        // Fifteen steps at one per second match the 15 s MAX_WAIT_MS.
        progressBar.setMax(15);
        progressBar.setProgress(0);
        progressText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(VISIBLE);
        MainThreadHandler.post(progressRunnable);
    }

    /**
     * Runs MAX_WAIT_MS after loadAd unless onAdLoaded or finishStartup cancelled it first. If
     * showAd has already asked for the ad, the splash ends now; otherwise the next showAd sees
     * LOAD_FAILED and ends it.
     */
    private void onTimeout() {
        AnalyticsReporter.reportWithDetail("开屏广告超时", "最大等待时间" + MAX_WAIT_MS);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wait_time",MAX_WAIT_MS);
            JsonEventLogger.logEvent("screenad_timeout",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        destroyAd();
        state = State.LOAD_FAILED;
        if (directShow) {
            finishStartup();
        }
    }

    private void destroyAd() {
        // Skips a worker that is already destroyed, since both finishStartup and onTimeout call
        // this.
        if (adWorker != null && !adWorker.isDestroyed()) {
            adWorker.destroy();
        }
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        MainThreadHandler.remove(progressRunnable);
    }

    public void setFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * 展示启动页开屏广告
     */
    public void showAd() {

        /** 审核版本直接进入 */
        if (AppEnv.isReviewMode()) {

            // Review builds never show the ad, even one that has already loaded.
            AnalyticsReporter.reportWithDetail("开屏广告过审不展示", "开屏广告过审不展示");
            finishStartup();

        } else {

            AnalyticsReporter.reportWithDetail("启动页调用开屏show",
                    "非过审");

            // LOADED shows the ad now. LOADING hands the decision, through directShow, to
            // onAdLoaded, onAdFailed or onTimeout. Any other state, including NO_INIT when loadAd
            // never ran, ends the splash now.
            if (state == State.LOADED) {
                // The cast requires the view to have been created with an Activity context.
                adWorker.show((Activity) getContext());
            } else if (state == State.LOADING) {
                directShow = true;
            } else {
                finishStartup();
            }
        }
    }

    protected void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_startup, this, true);
        initViews();
    }

    public boolean isAutoLaunch() {
        return autoLaunch;
    }

    public void loadAd() {
        LogUtils.log("加载启动广告");

        // Stamped on every call, even when no new load starts, so the cost logged in onAdLoaded
        // counts from the latest call.
        loadStartTime = System.currentTimeMillis();

        // 仅在未初始化且没有广告实例时加载
        if (state == State.NO_INIT && adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(adContainer);
            adWorker = new AdWorker(
                    (Activity) getContext(),
                    new SceneAdRequest("20"),
                    adWorkerParams,
                    new com.xmiles.sceneadsdk.adcore.ad.listener.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Forces the bar full, because loading can finish before the ticks
                            // reach the maximum.
                            progressBar.setProgress(progressBar.getMax());
                            progressText.setText("正在加载...  100%");
                            AnalyticsReporter.reportWithDetail("开屏广告加载完成",
                                    "开屏广告加载完成");
                            SceneAdSdk.preLoadAd();
                            state = State.LOADED;
                            // The timeout is cancelled only on success; after a failure it stays
                            // pending until finishStartup removes it.
                            MainThreadHandler.remove(timeoutRunnable);
                            LogUtils.log(" 20广告 加载成功" + " cost time" + (System.currentTimeMillis() - loadStartTime) + ",directShowAd=" + directShow);

                            if (!AppEnv.isReviewMode()) {
                                com.xmiles.sceneadsdk.adcore.ad.data.b materialBean = adWorker.getAdInfo();
                                if (materialBean != null) {
                                    SceneAdSdk.triggerBehavior(6, materialBean.b() + "");
                                }
                            }

                            // Without directShow nothing happens here, and the ad waits for showAd
                            // to find state LOADED. With directShow, review mode ends the splash,
                            // a live worker shows the ad, and a destroyed worker, for example
                            // after a timeout, ends the splash.
                            if (directShow && AppEnv.isReviewMode()) {

                                AnalyticsReporter.reportWithDetail("开屏广告过审不展示", "开屏广告过审不展示");
                                finishStartup();

                            } else if (directShow && adWorker != null && !adWorker.isDestroyed()) {
                                adWorker.show((Activity) getContext());
                            } else if (directShow) {
                                finishStartup();
                            }
                        }

                        @Override
                        public void onAdShowed() {
                            StatTracker.trackEvent("开屏广告展示");
                            LaunchAdStat.onShown();
                            AnalyticsReporter.reportWithDetail("开屏广告展示", "开屏广告展示");

                            // The push and the auto-launch flag are each reported once, for the
                            // first ad shown, and then cleared.
                            if (pendingPush != null) {
                                StatTracker.trackAppPulledUp("拉起APP-展示开屏广告", pendingPush.source);
                                pendingPush = null;
                            }
                            if (autoLaunch) {
                                AnalyticsReporter.report("展示开屏广告");
                                autoLaunch = false;
                            }
                            state = State.SHOWING;
                            hideProgress();
                        }

                        @Override
                        public void onAdFailed(String message) {
                            SceneAdSdk.preLoadAd();
                            AnalyticsReporter.reportWithDetail("开屏广告加载失败",
                                    message);
                            LogUtils.log(" 20广告 加载失败" + String.format(" msg=%s", message));
                            state = State.LOAD_FAILED;
                            // Cleared so that no later ad is attributed to this push or auto
                            // launch.
                            pendingPush = null;
                            autoLaunch = false;
                            // Without directShow, the splash ends when showAd next runs and finds
                            // LOAD_FAILED.
                            if (directShow) {
                                finishStartup();
                            }
                        }

                        @Override
                        public void onAdShowFailed() {
                            LogUtils.log("启动广告展示失败");
                            // A show failure, the end of the video and a close each end the splash
                            // through finishStartup.
                            state = State.SHOW_FAIL;
                            finishStartup();
                        }

                        @Override
                        public void onVideoFinish() {
                            LogUtils.log(" 20广告 播放完成");
                            state = State.VIDEO_FINISHED;
                            finishStartup();
                        }

                        @Override
                        public void onAdClosed() {
                            LogUtils.log(" 20广告 关闭");
                            state = State.CLOSE;
                            finishStartup();
                        }
                    });


            adWorker.load();
            state = State.LOADING;
            LogUtils.log(" 20广告 开始加载" + ",最大加载时间 " + MAX_WAIT_MS + "ms");

            // The timeout is armed only after a load has actually started, so calls that start no
            // load never arm it.
            MainThreadHandler.postDelayed(timeoutRunnable, MAX_WAIT_MS);
        }
    }

    /**
     * 加载广告，并在加载成功后立即展示广告
     */
    public void loadAdAndShowImmediately() {
        // Set before loading so onAdLoaded shows at once. If a load is already running, that load
        // picks up the flag instead; an earlier load that already ended shows or finishes now.
        directShow = true;
        loadAd();
        if (state != State.LOADING && state != State.SHOWING) {
            showAd();
        }
    }

    /**
     * Layout inflation uses the two-argument constructor, and every constructor inflates the same
     * child layout.
     */
    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * The single callback for the end of the splash, reached only through finishStartup.
     */
    public interface OnFinishListener {

        void onFinished();
    }

    /**
     * Kept until an ad shows or the load fails, whichever happens first.
     */
    public void setPendingPush(PushJumpEvent pushData) {
        this.pendingPush = pushData;
    }

    public void setAutoLaunch(boolean autoLaunch) {
        this.autoLaunch = autoLaunch;
    }
}
