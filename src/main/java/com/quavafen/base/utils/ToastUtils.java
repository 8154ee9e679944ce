/*
 * A second name for the same toast; showShort forwards to ToastUtil.show.
 */
package com.quavafen.base.utils;

/**
 * Same toast as {@link ToastUtil}.
 */
public class ToastUtils {

    public static void showShort(String text) {
        ToastUtil.show(text);
    }
}
