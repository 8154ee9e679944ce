/*
 * Checks that tapping the home tab's layout_tip view asks for the system live-wallpaper picker,
 * with MyWallpaperService preselected. The app starts from the launcher intent with phone-state
 * and storage permissions already granted, and AppHost runs until MainActivity is in front. The
 * click's outcome is read back from the activity's shadow as an intent started for a result.
 */
package com.quavafen.flashlamp.module.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;

import com.quavafen.flashlamp.AppHost;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The home tab's wallpaper tip, reached from the launcher by a user who has granted the app's permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWallpaperTipTest {

    @Test
    public void homeWallpaperTipOpensThePicker() throws Exception {
        AppHost host = new AppHost();
        // With these granted, the launch follows the path of a user who has already accepted them,
        // so MainActivity can reach the front.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.start(AppHost.launcherIntent());
        host.runUntilFront(MainActivity.class);
        Activity main = host.front();
        assertTrue(main instanceof MainActivity);

        main.findViewById(R.id.layout_tip).performClick();
        // The picker must be started for a result with MyWallpaperService's request code, so its
        // answer comes back to the activity that asked.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
        assertEquals(MyWallpaperService.LIVE_WALLPAPER_REQUEST_CODE, picker.requestCode);
        // The picker learns which live wallpaper to offer from EXTRA_LIVE_WALLPAPER_COMPONENT; the
        // class name must be the app's own service.
        ComponentName wallpaper = picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(MyWallpaperService.class.getName(), wallpaper.getClassName());
    }
}
