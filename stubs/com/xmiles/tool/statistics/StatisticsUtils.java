package com.xmiles.tool.statistics;

import android.util.Log;

/** Stand-in for the tool SDK's StatisticsUtils (the real SDK is not available): events go to the log. */
public class StatisticsUtils {
    public static void trackEvent(String event, String value) {
        Log.i("StatisticsUtils", event + " " + value);
    }
}
