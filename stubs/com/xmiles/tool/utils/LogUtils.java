package com.xmiles.tool.utils;

import android.util.Log;

/** Stand-in for the tool SDK's LogUtils (the real SDK is not available): writes to android.util.Log. */
public class LogUtils {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
