package com.xmiles.sceneadsdk.adcore.utils.graphics;

import android.content.res.Resources;

/** Stand-in for the ad SDK's PxUtils (the real SDK is not available). */
public class PxUtils {
    /** dp to px with the system display density, rounded. */
    public static int dip2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
