/*
 * getApp prefers the Application given to init. Until init runs, it falls back to blankj's
 * Utils.getApp. FlashLampApplication initialises blankj first and this holder second.
 */
package com.quavafen.base.utils;

import android.app.Application;

/**
 * Holds the Application for code that has no Context at hand. The Application sets it in
 * onCreate through init; before that, blankj's Utils finds it.
 */
public class Utils {

    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app != null ? app : com.blankj.utilcode.util.Utils.getApp();
    }
}
