package com.xmiles.tool.utils;

import android.util.Log;

/** Stand-in for the tool SDK's LogUtils2 (the real SDK is not available): writes to android.util.Log. */
public class LogUtils2 {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
