package com.quavafen.flashlamp.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.quavafen.flashlamp.AppHost;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.home.HomeFragment;
import com.quavafen.flashlamp.module.main.MainActivity;
import com.quavafen.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.ChannelUtils;
import unnamed.ConfigManager;
import unnamed.LaunchState;

/**
 * The start from the launcher intent, the user refusing every permission the app asks for: the device activation
 * keeps the app's channel as a natural one, the launch fetches the config, and a second start reaches the main page.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @After
    public void resetServer() {
        StubServer.reset();
    }

    /** Runs the app from the launcher as the host would (it refuses each permission request); returns LaunchActivity. */
    private static Activity launchRefusingPermissions(AppHost host) throws Exception {
        Activity launch = host.start(AppHost.launcherIntent());
        host.runUntilFront(MainActivity.class);
        host.runUntilSettled(Duration.ofMillis(100), 5, 50);
        return launch;
    }

    private static int adViews(Activity launch) {
        return ((ViewGroup) launch.findViewById(R.id.ad_container)).getChildCount();
    }

    @Test
    public void launcherReachesHomeTabPastRefusedPermissionsAndStartupAd() throws Exception {
        AppHost host = new AppHost();
        Activity launch = launchRefusingPermissions(host);

        MainActivity main = (MainActivity) host.front();
        assertTrue(main.getCurrentTab() instanceof HomeFragment);
        assertTrue(main.getCurrentTab().isVisible());
        assertEquals(PackageManager.PERMISSION_DENIED, main.checkSelfPermission(Manifest.permission.READ_PHONE_STATE));
        assertEquals(1, adViews(launch));
        assertEquals(ChannelUtils.getChannel(main), LaunchState.getActivityChannel());
        assertTrue(LaunchState.isNatureChannel());
        assertTrue(ConfigManager.getInstance().isWallpaperGuideEnabled());

        launchRefusingPermissions(host);
        assertTrue(host.front() instanceof MainActivity);
        assertNotSame(main, host.front());
    }

    @Test
    public void reviewModeShowsNoStartupAd() throws Exception {
        AppHost host = new AppHost();
        StubServer.put("/api/audit", "{\"audit\":true}");
        Activity launch = launchRefusingPermissions(host);

        assertTrue(host.front() instanceof MainActivity);
        assertEquals(0, adViews(launch));
    }
}
