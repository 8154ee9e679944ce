/*
 * A pass-through to DeviceIdHelper, so the about page shows the same id the ad header sends.
 */
package com.quavafen.base.test;

import android.content.Context;

/**
 * Device facts shown on the about page.
 */
public class DeviceInfo {

    public static String getDeviceId(Context context) {
        return DeviceIdHelper.getDeviceId(context);
    }
}
