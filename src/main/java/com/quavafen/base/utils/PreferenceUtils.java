/*
 * Forwards each call to PrefsUtils unchanged, so both names see the same stored values. getBoolean
 * keeps the false default of PrefsUtils, while getInt takes the caller's default.
 */
package com.quavafen.base.utils;

/**
 * Older name of {@link PrefsUtils}; reads and writes the same file.
 */
public class PreferenceUtils {

    public static boolean getBoolean(String key) {
        return PrefsUtils.getBoolean(key);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsUtils.putBoolean(key, value);
    }

    public static int getInt(String key, int defValue) {
        return PrefsUtils.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        PrefsUtils.putInt(key, value);
    }
}
