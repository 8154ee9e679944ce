package com.xmiles.tool.utils;

import android.app.Activity;
import android.view.View;

/** Stand-in for the tool SDK's WindowUtils (the real SDK is not available). */
public class WindowUtils {
    /** Makes the placeholder view as tall as the status bar. */
    public static void adjustFakeStatusBar(Activity activity, View view) {
        StatusBarUtils.adaptFakeStatusBar(activity, view);
    }
}
