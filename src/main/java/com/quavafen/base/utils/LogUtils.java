/*
 * Debug-level logcat wrappers. log uses the fixed app tag, while logWithTag takes the caller's
 * tag.
 */
package com.quavafen.base.utils;

import android.util.Log;

/**
 * Debug logging to logcat.
 */
public class LogUtils {

    private static final String TAG = "flashlamp";

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
