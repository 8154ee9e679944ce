/*
 * Answers whether each front-flash permission is held. Every check reads live system state and
 * nothing is cached, so results can change between calls. Below API 23 (M) the overlay and battery
 * checks report true, because the calls they make only exist from that level on.
 */
package com.quavafen.flashlamp.module.frontflash;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * The three permissions the front flash needs: float window, phone state and ignoring battery optimisation.
 */
public class FrontFlashPermissionUtils {
    public static final String[] PHONE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    public static boolean hasFloatWindowPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean hasPhonePermission(Context context) {
        // Fails on the first permission not granted; an empty array would pass.
        for (String permission : PHONE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static boolean hasAllPermissions(Context context) {
        // Short-circuits left to right, so later checks are skipped once one fails.
        return hasFloatWindowPermission(context) && hasPhonePermission(context) && isIgnoringBatteryOptimizations(context);
    }
}
