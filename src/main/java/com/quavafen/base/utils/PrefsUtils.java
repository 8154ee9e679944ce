/*
 * Static typed wrappers over the app's single private SharedPreferences file, which is fetched
 * through Utils.getApp on each call. Reads use fixed defaults, except getInt and the two-argument
 * getLong, which take the caller's default. Writes go through apply, so later reads see the new
 * value at once while the disk write finishes without blocking the caller.
 */
package com.quavafen.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file. Missing keys read as false, 0 or "".
 */
public class PrefsUtils {

    /**
     * Public so other code can open the same file by name. Renaming it makes every stored value
     * read as missing.
     */
    public static final String FILE_NAME = "flashlamp_prefs";

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
