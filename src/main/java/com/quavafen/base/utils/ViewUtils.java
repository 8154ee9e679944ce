/*
 * Pads a view's top by the status bar height. The height is added to the current top padding, so
 * calling it twice on the same view adds the height twice.
 */
package com.quavafen.base.utils;

import android.app.Activity;
import android.view.View;

/**
 * View layout helpers.
 */
public class ViewUtils {

    /**
     * Moves the view's content below the status bar by adding its height to the top padding.
     */
    public static void fitStatusBar(Activity activity, View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + StatusBarUtils.getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
