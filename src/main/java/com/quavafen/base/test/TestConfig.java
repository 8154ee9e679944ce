/*
 * Both switches come from the FLAG_DEBUGGABLE bit of the running app's ApplicationInfo, read
 * through Utils.getApp on every call. A non-debuggable install therefore reports false for both.
 */
package com.quavafen.base.test;

import android.content.pm.ApplicationInfo;

import com.quavafen.base.utils.Utils;

/**
 * Build flavour switches, taken from whether the installed app is debuggable.
 */
public class TestConfig {

    public static boolean isDebug() {
        return (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Debug builds talk to the test environment.
     */
    public static boolean isTestEnvironment() {
        return isDebug();
    }
}
