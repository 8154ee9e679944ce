/*
 * A singleton running one chain of steps. The image is downloaded on a background thread; then, on
 * the UI thread, the bitmap is set as the wallpaper, WallpaperState is marked enabled and the
 * chooser opens, in that order. isWallpaperSet reads the same flag back. A null URL, a bad
 * download or a finishing activity ends the chain quietly, with no callback.
 */
package com.quavafen.flashlamp.module.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.graphics.BitmapFactory
import com.quavafen.base.wallpaper.WallpaperState
import unnamed.ThreadHelper
import java.io.IOException
import java.net.URL

/**
 * Sets a wallpaper from the network: downloads the image, makes it the system wallpaper, then opens
 * the live wallpaper picker for the request code, so the app's live wallpaper takes the image up and
 * the picker's result comes back to the caller's onActivityResult.
 */
object WallPaperSetter {

    fun setWallpaper(activity: Activity, requestCode: Int, url: String?) {
        if (url == null) return
        ThreadHelper.runInBackground {
            val bitmap = try {
                // decodeStream gives null for data that is not an image, which the UI step treats
                // like a failed download; use closes the stream either way.
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            }
            ThreadHelper.runOnUiThread {
                if (bitmap != null && !activity.isFinishing) {
                    try {
                        WallpaperManager.getInstance(activity).setBitmap(bitmap)
                        WallpaperState.setEnabled(true)
                        WallpaperSettingHelper.openWallpaperChooser(activity, requestCode)
                    } catch (e: IOException) {
                        // Not set: the page stays open, as after a failed download.
                    }
                }
            }
        }
    }

    fun isWallpaperSet(): Boolean = WallpaperState.isEnabled()
}
