/*
 * Backgrounds MainActivity for 5 s and then 11 s by idling the main looper's clock, and reads the
 * next started activity to see whether LaunchAdActivity came up. The threshold sits between the
 * two gaps: 5 s away brings back no ad, and 11 s does. The returned intent is then used to build
 * the ad page, to check that it shows one ad view and finishes.
 */
package com.quavafen.flashlamp.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Leaving the app and coming back: after more than 10 s away the startup ad shows again. The
 * launch package is instrumented so that LaunchAdManager's System.currentTimeMillis() follows
 * Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.quavafen.flashlamp.module.launch")
public class BackToForegroundAdTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the page to the background for the given time, brings it back, and returns what the app started. */
    private Intent awayFor(ActivityController<? extends Activity> page, int seconds) {
        // Clears earlier starts so that only what the return triggers is read.
        shadowOf(app).clearNextStartedActivities();
        page.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        page.restart().resume();
        // Lets work posted on resume, such as starting the ad page, run before the recorded start
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static boolean isLaunchAd(Intent intent) {
        // A null intent means nothing was started, and it counts as no ad.
        return intent != null && LaunchAdActivity.class.getName().equals(intent.getComponent().getClassName());
    }

    @Test
    public void backAfterElevenSecondsOpensLaunchAdNotAfterFive() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(isLaunchAd(awayFor(main, 5)));
        Intent back = awayFor(main, 11);
        assertTrue(isLaunchAd(back));

        // The page is built from the very intent the return produced, so it sees the same extras.
        Activity launchAd = Robolectric.buildActivity(LaunchAdActivity.class, back).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) launchAd.findViewById(R.id.ad_container)).getChildCount());
        assertTrue(launchAd.isFinishing());
    }
}
