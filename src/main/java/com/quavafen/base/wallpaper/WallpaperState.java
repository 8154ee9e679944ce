/*
 * Reads and writes one boolean pref through PrefsUtils. isEnabled stays false until
 * setEnabled(true) is called, and the value persists across restarts.
 */
package com.quavafen.base.wallpaper;

import com.quavafen.base.utils.PrefsUtils;

/**
 * Whether the user has set a wallpaper through the app, kept in prefs.
 */
public class WallpaperState {

    private static final String KEY_ENABLED = "key_wallpaper_enabled";

    public static boolean isEnabled() {
        return PrefsUtils.getBoolean(KEY_ENABLED);
    }

    public static void setEnabled(boolean enabled) {
        PrefsUtils.putBoolean(KEY_ENABLED, enabled);
    }
}
