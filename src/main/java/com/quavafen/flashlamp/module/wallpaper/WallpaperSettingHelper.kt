/*
 * Counts wallpaper settings per day in preferences, stored as a day-of-year value and a count. It
 * combines that limit with whether the app's own live wallpaper is active and with a guide-block
 * flag to decide whether to show the wallpaper guide. Opening the chooser first marks the launch
 * ad manager as being in its ignore window.
 */
package com.quavafen.flashlamp.module.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import com.quavafen.base.utils.PrefsUtils
import com.quavafen.base.utils.Utils
import com.quavafen.base.wallpaper.WallpaperGuideState
import com.quavafen.flashlamp.module.launch.LaunchAdManager
import java.util.Calendar

object WallpaperSettingHelper {
    private const val dayOfYearKey = "key_wallpaper_setting_day_of_year"
    private const val countOfDayKey = "key_wallpaper_setting_count_of_day"

    /**
     * Example: with stored day 40 and count 2, a call on day 40 makes the count 3, while a call on
     * day 41 stores day 41 with count 1. Only the day of the year is compared, not the year.
     */
    fun recordWallpaperSetting(){
        if(PrefsUtils.getInt(dayOfYearKey,0) == Calendar.getInstance()[Calendar.DAY_OF_YEAR]){
            PrefsUtils.putInt(countOfDayKey, PrefsUtils.getInt(countOfDayKey, 0) + 1)
        }else{
            PrefsUtils.putInt(dayOfYearKey, Calendar.getInstance()[Calendar.DAY_OF_YEAR])
            PrefsUtils.putInt(countOfDayKey, 1)
        }
    }

    /**
     * The count is trusted only when the stored day is today, so yesterday's count of 3 gives
     * false.
     */
    fun isSettingLimitReached():Boolean{
        return (PrefsUtils.getInt(dayOfYearKey, 0) == Calendar.getInstance()[Calendar.DAY_OF_YEAR]
                && PrefsUtils.getInt(countOfDayKey, 0) >= 3)
    }

    fun isAppWallpaperActive(): Boolean {
        val wallpaperManager = WallpaperManager.getInstance(Utils.getApp())
        if (wallpaperManager != null) {
            val info = wallpaperManager.wallpaperInfo
            // getWallpaperInfo returns null when no live wallpaper is set.
            if (info == null) {
                return false
            }
            // Both the service class name and the package are compared ignoring case.
            if (MyWallpaperService::class.java.name.equals(info.serviceName,true)
                && Utils.getApp().packageName.equals(info.packageName,true)
            ) {
                return true
            }
        }
        return false
    }

    fun openWallpaperChooser(activity: Activity, requestCode: Int) {
        LaunchAdManager.getInstance().setInIgnoreWindow(true)
        MyWallpaperService.openLiveWallpaperPicker(activity, requestCode)
    }

    fun shouldShowWallpaperGuide():Boolean{
        return (!isAppWallpaperActive()
                && !WallpaperGuideState.isGuideBlocked()
                && !isSettingLimitReached())
    }
}
