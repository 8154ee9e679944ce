/*
 * Writes the switch to PrefsUtils under auto_launch_enabled; nothing here reads it back or starts
 * anything.
 */
package com.quavafen.launch.autolaunch;

import com.quavafen.base.utils.PrefsUtils;

/**
 * The switch for starting the app by itself (the launch that carries LAUNCH_FORM_AUTO_LAUNCH).
 */
public class AutoLaunch {

    private static final String KEY_ENABLED = "auto_launch_enabled";

    public static void setEnable(boolean enable) {
        PrefsUtils.putBoolean(KEY_ENABLED, enable);
    }
}
