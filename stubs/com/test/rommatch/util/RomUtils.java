package com.test.rommatch.util;

import android.os.Build;

/** Stand-in for the rom-match library's RomUtils (the real library is not available). */
public class RomUtils {
    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
