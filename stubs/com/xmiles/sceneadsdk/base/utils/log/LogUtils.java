package com.xmiles.sceneadsdk.base.utils.log;

import android.util.Log;

/** Stand-in for the ad SDK's LogUtils (the real SDK is not available): writes to android.util.Log. */
public class LogUtils {
    public static void logd(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }
}
