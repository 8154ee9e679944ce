/*
 * Two unrelated helpers: one copies plain text to the system clipboard, the other sizes a
 * placeholder view to the status bar height from StatusBarUtils.
 */
package com.quavafen.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Clipboard and fake status bar helpers.
 */
public class CommonUtils {

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held. The label "text" only describes the clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Makes the placeholder view exactly as tall as the status bar.
     */
    public static void setFakeStatusBarHeight(Context context, View view) {
        // The view must already have layout params, for example because it was inflated into a
        // parent. Only the height changes, and setLayoutParams requests a new layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(context);
        view.setLayoutParams(params);
    }
}
