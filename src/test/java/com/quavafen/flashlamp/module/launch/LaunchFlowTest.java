/*
 * Starts the app from the launcher intent through AppHost, which refuses every permission request,
 * runs until MainActivity is in front, and lets it settle. It then checks the home tab, the
 * still-denied permission, the startup ad in LaunchActivity, channel and config state in
 * LaunchState and ConfigManager, and the start log. StubServer answers the app's requests;
 * resetServer clears any override, such as the audit reply, so it does not leak into the next
 * test.
 */
package com.quavafen.flashlamp.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.quavafen.flashlamp.AppHost;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.home.HomeFragment;
import com.quavafen.flashlamp.module.launch.widgets.StartupView;
import com.quavafen.flashlamp.module.main.MainActivity;
import com.quavafen.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import unnamed.ChannelUtils;
import unnamed.ConfigManager;
import unnamed.LaunchState;

/**
 * The start from the launcher intent, the user refusing every permission the app asks for: the main process tracks
 * the start, the device activation keeps the app's channel as a natural one, the launch fetches the config, and a
 * second start reaches the main page. The startup view shows an ad it loaded earlier when asked to show at once.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @After
    public void resetServer() {
        // Runs after every test, so an override put by one test never reaches another.
        StubServer.reset();
    }

    /** Runs the app from the launcher as the host would (it refuses each permission request); returns LaunchActivity. */
    private static Activity launchRefusingPermissions(AppHost host) throws Exception {
        Activity launch = host.start(AppHost.launcherIntent());
        host.runUntilFront(MainActivity.class);
        // Settling after MainActivity is in front lets late work finish before anything is
        // asserted.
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
        // Stays denied because the host refused the request.
        assertEquals(PackageManager.PERMISSION_DENIED, main.checkSelfPermission(Manifest.permission.READ_PHONE_STATE));
        assertEquals(1, adViews(launch));
        // The activation channel stored at launch must equal the package's own channel.
        assertEquals(ChannelUtils.getChannel(main), LaunchState.getActivityChannel());
        assertTrue(LaunchState.isNatureChannel());
        assertTrue(ConfigManager.getInstance().isWallpaperGuideEnabled());
        assertTrue(ShadowLog.getLogsForTag("StatisticsUtils").stream().anyMatch(log -> log.msg.startsWith("启动APP ")));

        // A second launch through the same host must bring up a new MainActivity instance, not the
        // first one again.
        launchRefusingPermissions(host);
        assertTrue(host.front() instanceof MainActivity);
        assertNotSame(main, host.front());
    }

    @Test
    public void showAtOnceAfterAnEarlierLoadShowsThatAdAndFinishes() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        StartupView view = new StartupView(page);
        boolean[] finished = {false};
        view.setFinishListener(() -> finished[0] = true);
        // Loads first and idles so that the later show-at-once call finds an ad already loaded;
        // one ad view and the finish callback follow.
        view.loadAd();
        shadowOf(Looper.getMainLooper()).idle();

        view.loadAdAndShowImmediately();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) view.findViewById(R.id.ad_container)).getChildCount());
        assertTrue(finished[0]);
    }

    @Test
    public void reviewModeShowsNoStartupAd() throws Exception {
        AppHost host = new AppHost();
        // With the audit flag on, the launch still reaches the main page but adds no ad view.
        StubServer.put("/api/audit", "{\"audit\":true}");
        Activity launch = launchRefusingPermissions(host);

        assertTrue(host.front() instanceof MainActivity);
        assertEquals(0, adViews(launch));
    }
}
