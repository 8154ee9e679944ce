/*
 * Shows a splash ad when the app comes back to the foreground after a long enough absence. As a
 * lifecycle listener, it stamps the time when a counted activity is left. When a counted activity
 * comes back, it routes to LaunchAdActivity if more than IGNORE_DURATION_MS has passed. The
 * inIgnoreWindow flag, the suppression flag and a list of ignored activities decide which
 * transitions count, and resetBackgroundTime, suppressNextBackAd and setInIgnoreWindow let other
 * code change that shared state.
 */
package com.quavafen.flashlamp.module.launch;

import android.app.Activity;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fanjun.keeplive.activity.OnePixelActivity;
import com.quavafen.base.utils.LogUtils;
import com.quavafen.flashlamp.module.appwidget.WidgetNewsActivity;
import com.quavafen.flashlamp.module.appwidget.WidgetPinHelper;
import com.quavafen.flashlamp.module.main.MainActivity;

import unnamed.AppLifecycleMonitor;

/**
 * 说明：app 开屏广告
 */
public class LaunchAdManager implements AppLifecycleMonitor.Listener {
    private static final String TAG = "b";

    private static LaunchAdManager instance;

    /** 返回后台时间 */
    private long backgroundTimeMillis;
    /** 是否处于忽略时间段 */
    private boolean inIgnoreWindow;

    /** 是否压制从后台回到前台 */
    private boolean suppressBackAd;
    /** 回到前台时展示开屏所需的最短后台时长 */
    private static final int IGNORE_DURATION_MS = 10000;

    private LaunchAdManager() { }

    public static LaunchAdManager getInstance() {

        // The instance is created lazily, and the second null check inside the lock stops two
        // racing callers from each creating one.
        if (instance == null) {
            synchronized (LaunchAdManager.class) {
                if (instance == null) {
                    instance = new LaunchAdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Matches this app's launch, ad and widget screens by type and other screens by substring of
     * getLocalClassName. That name is relative to the app package for its own classes but is the
     * full name for outside ones, so the package prefixes listed still match. Ignored activities
     * neither start the background timer nor trigger the ad.
     */
    private boolean shouldIgnoreActivity(Activity activity) {
        if (activity instanceof OnePixelActivity ||
                activity.getLocalClassName().contains("com.test.rommatch.activity") ||
                activity.getLocalClassName().contains("com.qq") || activity.getLocalClassName().contains("com.xmiles.xmoss") ||
                activity instanceof LaunchActivity || activity instanceof LaunchAdActivity || activity instanceof WidgetNewsActivity ||
                activity.getLocalClassName().contains("androidx.app.LSActivity") ||
                activity.getLocalClassName().contains("com.fanjun.keeplive.activity") ||
                activity.getLocalClassName().contains("com.xmiles.sceneadsdk") ||
                activity.getLocalClassName().contains("YourLSActivityName") ||
                activity.getLocalClassName().contains("com.tt.miniapp") ||
                activity.getLocalClassName().contains("com.abcde.local") ||
                activity.getLocalClassName().contains("com.abcde.something") ||
                activity.getLocalClassName().contains("cn.song.search") ||
                activity.getLocalClassName().contains("ldxwg.flashlamp.and") ||
                activity.getLocalClassName().contains("com.bytedance.sdk") ||
                activity.getLocalClassName().contains("net.keep")) {
            LogUtils.logWithTag(TAG, "忽略外广:" + activity.getClass().getSimpleName());
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityLeft(Activity activity) {
        Log.e("LaunchAdManager", "leave activity >> " + activity.getLocalClassName());

        // While the ignore window is open, neither the timestamp nor the suppression flag changes,
        // so an earlier timestamp stays in force.
        if (inIgnoreWindow) {
            Log.e("LaunchAdManager", "leaveApp|处于忽略时间段");
            return;
        }

        if (shouldIgnoreActivity(activity)) {
            return;
        }

        WidgetPinHelper.showInsidePrompt("app退到后台");

        // Each counted leave clears suppression, so suppressNextBackAd only affects a return if it
        // is called after the last counted leave.
        suppressBackAd = false;
        backgroundTimeMillis = System.currentTimeMillis();
        LogUtils.logWithTag(TAG, "进入后台 开始计时" + backgroundTimeMillis);
    }

    @Override
    public void onActivityBack(Activity activity) {
        Log.e("LaunchAdManager", "back activity >> " + activity.getLocalClassName());

        if (inIgnoreWindow) {
            Log.e("LaunchAdManager", "backToApp|处于忽略时间段");
            return;
        }

        // MainActivity is not in the ignore list, so the reset below only happens while
        // suppression is on; clearing the timestamp then means this absence can never yield an ad.
        // Suppression is not cleared here, so it holds for every return until the next counted
        // leave.
        if (suppressBackAd || shouldIgnoreActivity(activity)) {
            if (activity instanceof MainActivity) {
                backgroundTimeMillis = 0;
            }
            return;
        }

        WidgetPinHelper.resetInsideShown();
        LogUtils.logWithTag(TAG, "返回前台");

        // 判断是否弹出开屏
        if (backgroundTimeMillis > 0
                && System.currentTimeMillis() - backgroundTimeMillis > IGNORE_DURATION_MS) {
            LogUtils.logWithTag(TAG, "离开前台时间大于" + IGNORE_DURATION_MS + "ms");
            // The timestamp is not cleared here; resetBackgroundTime is the public way to clear
            // it.
            ARouter.getInstance().build("/launch/LaunchAdActivity").navigation();
        } else {
            LogUtils.logWithTag(TAG, "离开前台时间小于" + IGNORE_DURATION_MS + "ms，不显示开屏");
        }
    }

    /**
     * 重置后台计时
     */
    public void resetBackgroundTime() {
        backgroundTimeMillis = 0;
    }

    /**
     * 压制下次后台触发的开屏广告
     */
    public void suppressNextBackAd() {
        suppressBackAd = true;
    }

    /**
     * 是否处于忽略时间段
     */
    public void setInIgnoreWindow(boolean inIgnoreWindow) {
        this.inIgnoreWindow = inIgnoreWindow;
    }

}
