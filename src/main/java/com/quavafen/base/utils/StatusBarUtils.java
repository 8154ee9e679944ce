/*
 * Status bar helpers for activities that draw their own top area. The height comes from the
 * platform's status_bar_height dimen. The colour and the light-icon mode are set on the activity's
 * window. adjustFakeStatusBar passes a spacer view to CommonUtils, which sets the spacer's height
 * to that value.
 */
package com.quavafen.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour, icon mode and height.
 */
public class StatusBarUtils {

    /**
     * The system's status bar height in pixels, 0 if the platform has no such dimension.
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looked up by name in the android package at run time. For example, a 24dp bar on a
        // screen with a density of 3 gives 72 px.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent-status flag is cleared first because the window ignores
        // setStatusBarColor while it is set. The system-bar-backgrounds flag is also needed for
        // the colour to be drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * light = dark icons for a light status bar background.
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write keeps the other system UI flags; only the light-status-bar bit
        // changes.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void adjustFakeStatusBar(Activity activity, View fakeStatusBar) {
        CommonUtils.setFakeStatusBarHeight(activity, fakeStatusBar);
    }
}
