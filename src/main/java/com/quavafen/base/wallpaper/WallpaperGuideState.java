/*
 * A read-only view of one boolean pref. It reads false until something stores true under
 * key_wallpaper_guide_blocked.
 */
package com.quavafen.base.wallpaper;

import com.quavafen.base.utils.PrefsUtils;

/**
 * Whether the wallpaper guide must no longer be offered, kept in prefs.
 */
public class WallpaperGuideState {

    private static final String KEY_GUIDE_BLOCKED = "key_wallpaper_guide_blocked";

    public static boolean isGuideBlocked() {
        return PrefsUtils.getBoolean(KEY_GUIDE_BLOCKED);
    }
}
