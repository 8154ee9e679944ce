package com.xmiles.tool.utils;

import android.content.Context;
import android.view.View;

/** Stand-in for the tool SDK's StatusBarSpaceUtils (the real SDK is not available). */
public class StatusBarSpaceUtils {
    /** Makes the spacer view as tall as the status bar. */
    public static void fitStatusBarHeight(Context context, View view) {
        StatusBarUtils.adaptFakeStatusBar(context, view);
    }
}
