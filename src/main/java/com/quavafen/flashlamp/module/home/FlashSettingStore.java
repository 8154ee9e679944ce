/*
 * Maps each flash type to its prefs key and its subtitle string. The key is the prefix plus the
 * type, for example flash_enabled_sms. The subtitle is found by the type's index in TYPES.
 */
package com.quavafen.flashlamp.module.home;

import android.content.Context;

import com.quavafen.base.utils.PrefsUtils;
import com.quavafen.flashlamp.R;

import java.util.Arrays;
import java.util.List;

/**
 * The on/off flag of each flash type, kept in prefs (off until switched on), and the line that
 * describes the type.
 */
public class FlashSettingStore {

    /** The flash types, in the order the home tab shows them. */
    public static final List<String> TYPES = Arrays.asList("call", "sms", "wechat", "notify", "disturb");
    /**
     * Indexed in step with TYPES, so the two must change together.
     */
    private static final int[] SUBTITLES = {R.string.home_module_subtitle_call, R.string.home_module_subtitle_sms,
            R.string.home_module_subtitle_wechat, R.string.home_module_subtitle_notify, R.string.home_module_subtitle_disturb};
    private static final String ENABLED_PREFIX = "flash_enabled_";

    public static String getSubtitle(Context context, String type) {
        // A type not in TYPES gives index -1 and throws ArrayIndexOutOfBoundsException.
        return context.getString(SUBTITLES[TYPES.indexOf(type)]);
    }

    public static boolean isEnabled(String type) {
        return PrefsUtils.getBoolean(ENABLED_PREFIX + type);
    }

    public static void setEnabled(String type, boolean enabled) {
        PrefsUtils.putBoolean(ENABLED_PREFIX + type, enabled);
    }
}
