/*
 * Supplies the device id that NetParams sends in the ad header and that DeviceInfo shows. The
 * fallback UUID stays the same across calls because it is stored through PrefsUtils. A missing key
 * reads back as "", which TextUtils.isEmpty treats as absent, so the UUID is created only then.
 */
package com.quavafen.base.test;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.quavafen.base.utils.PrefsUtils;

import java.util.UUID;

/**
 * The device id: ANDROID_ID, or when the system gives none, a random UUID made once and kept in
 * prefs.
 */
public class DeviceIdHelper {

    private static final String KEY_DEVICE_ID = "device_id";

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String saved = PrefsUtils.getString(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(saved)) {
            saved = UUID.randomUUID().toString();
            PrefsUtils.putString(KEY_DEVICE_ID, saved);
        }
        return saved;
    }
}
