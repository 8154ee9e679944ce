/*
 * Shadows WallpaperManager with one static slot: setBitmap stores the bitmap, getDrawable wraps it
 * back, and getWallpaperInfo always reports no live wallpaper. Tests read the slot through
 * getSystemBitmap, and Robolectric's resetter clears it between tests so one test's wallpaper
 * cannot reach the next.
 */
package com.quavafen.flashlamp.module.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The host's wallpaper service in tests: keeps the bitmap set as the system wallpaper; no live wallpaper is active.
 * Stands in for Robolectric's ShadowWallpaperManager, which does not load on SDK 35 (it names
 * android.app.wallpaper.WallpaperDescription, a class API 35 does not have).
 */
@Implements(WallpaperManager.class)
public class HostWallpaperManager {
    /**
     * Shared by every shadowed WallpaperManager; null means no bitmap has been set since the last
     * reset.
     */
    private static Bitmap system;

    public static Bitmap getSystemBitmap() {
        return system;
    }

    @Resetter
    public static void reset() {
        system = null;
    }

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        system = fullImage;
        // Returns a non-zero id. The crop hint, backup flag and which flags are ignored, so system
        // and lock sets land in the same slot.
        return 1;
    }

    @Implementation
    protected Drawable getDrawable() {
        // A new drawable on each call, backed by the same stored bitmap; null when nothing was
        // set.
        return system == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), system);
    }

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        // Null whatever was set, so callers always see no active live wallpaper.
        return null;
    }
}
