package com.xmiles.sceneadsdk.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.xmiles.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.xmiles.sceneadsdk.deviceActivate.operation.d;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for the ad SDK's entry point SceneAdSdk (the real SDK is not available). The privacy
 * dialog counts as agreed at once, device activation reports a natural-channel user of the app's
 * own channel, the app is never stopped, no logout is pending, and messages for web pages go to
 * the listeners that the app's web page registers. Every other call stores what it is given.
 */
public class SceneAdSdk {

    /** Callback kept by the params builder (j0); the stand-in never calls it. */
    public interface e {
        void a();
    }

    /** Receives the messages that {@link #notifyWebPageMessage} sends to web pages. */
    public interface WebMessageListener {
        void onWebMessage(String key, String value);
    }

    /** The lock-screen switch returned by {@link #lockScreen()}. */
    public static class LockScreen {
        private boolean enabled = true;

        public void setEnable(boolean enable) {
            enabled = enable;
        }
    }

    private static final String TAG = "SceneAdSdk";
    private static final List<WebMessageListener> WEB_LISTENERS = new CopyOnWriteArrayList<>();
    private static final LockScreen LOCK_SCREEN = new LockScreen();
    private static Application application;
    private static SceneAdParams params;
    private static boolean auditMode;
    private static boolean androidIdDisabled;

    public static void registerWebMessageListener(WebMessageListener listener) {
        WEB_LISTENERS.add(listener);
    }

    public static void unregisterWebMessageListener(WebMessageListener listener) {
        WEB_LISTENERS.remove(listener);
    }

    /** Delivers (key, value) to every registered web page on the main thread. */
    public static void notifyWebPageMessage(String key, String value) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (WebMessageListener listener : WEB_LISTENERS) {
                listener.onWebMessage(key, value);
            }
        });
    }

    /** Ads are loaded when a worker asks, so there is nothing to preload. */
    public static void preLoadAd() {
    }

    public static boolean checkUserLogoutOffline() {
        return false;
    }

    public static void openLogoutPage(Activity activity) {
        Toast.makeText(activity, "注销账号功能暂不可用", Toast.LENGTH_SHORT).show();
    }

    public static void triggerBehavior(int type, String value) {
        Log.d(TAG, "triggerBehavior " + type + " " + value);
    }

    /** The app is never stopped here: the callback's "not stopped" path runs at once. */
    public static void checkAppUnusable(Activity activity, d callback) {
        callback.b(false);
    }

    public static void applicationAttach(Application app, SceneAdParams sceneAdParams) {
        application = app;
        params = sceneAdParams;
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static void disableAndroidId(Application app, boolean disable) {
        androidIdDisabled = disable;
    }

    public static LockScreen lockScreen() {
        return LOCK_SCREEN;
    }

    public static void setAuditMode(boolean audit) {
        auditMode = audit;
    }

    /** There is no privacy dialog in the stand-in: the agreement counts as given at once. */
    public static void checkPrivacyAgreement(Activity activity, Runnable onAgreed) {
        onAgreed.run();
    }

    /**
     * Reports a natural-channel device whose activity channel is the channel the app gave the SDK
     * in its params (builder p); an SDK that was never attached has none to report.
     */
    public static void deviceActivate(int type, Consumer<DeviceActivateBean> callback) {
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.activityChannel = params == null ? "" : params.getChannel();
        bean.isNatureChannel = true;
        callback.accept(bean);
    }
}
