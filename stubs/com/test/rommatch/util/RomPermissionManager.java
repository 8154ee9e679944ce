package com.test.rommatch.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Stand-in for the rom-match library's RomPermissionManager (the real library is not available):
 * opens the system's overlay permission page for this app, whatever the permission type.
 */
public class RomPermissionManager {
    private static final RomPermissionManager INSTANCE = new RomPermissionManager();

    public static RomPermissionManager getInstance() {
        return INSTANCE;
    }

    public void openPermissionSetting(Activity activity, int requestCode, int type) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }
}
