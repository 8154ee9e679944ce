/*
 * Uses the Application context, so callers need no Activity. Each call shows a new short toast.
 */
package com.quavafen.base.utils;

import android.widget.Toast;

/**
 * Short toasts on the application context.
 */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
