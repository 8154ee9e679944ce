package com.xmiles.tool.utils;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the tool SDK's HandlerUtil (the real SDK is not available): runs tasks on the main looper. */
public class HandlerUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        MAIN.removeCallbacks(task);
    }
}
