/*
 * Drives a notification click through to the home tab. The broadcast from getNotificationConfig
 * must start MainActivity and leave a sticky NotificationClickEvent on the default EventBus. The
 * started intent is then launched through AppHost. Once the home tab shows and ten seconds of
 * looper time have passed, the sticky event must be gone.
 */
package com.quavafen.flashlamp.module.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quavafen.flashlamp.AppHost;
import com.quavafen.flashlamp.module.home.HomeFragment;
import com.quavafen.flashlamp.module.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.NotificationClickEvent;
import unnamed.NotificationHelper;

/**
 * A click on the resident notification (the broadcast NotificationHelper gives the ad SDK).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationClickTest {

    @Test
    public void flashlightClickOpensMainActivity() throws Exception {
        AppHost host = new AppHost();
        // Robolectric delivers the broadcast on the main looper, so the idle that follows is what
        // runs the receiver.
        AppHost.app().sendBroadcast(NotificationHelper.getNotificationConfig());
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity pops the intent recorded by the application shadow; it is null if
        // the receiver started nothing, and that null would fail on getComponent.
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The sticky event is checked before MainActivity is created, so it is known to come from
        // the click path and not from the activity.
        assertNotNull(EventBus.getDefault().getStickyEvent(NotificationClickEvent.class));
        MainActivity main = (MainActivity) host.start(started);
        host.runUntilSettled(Duration.ofMillis(100), 3, 30);
        assertTrue(main.getCurrentTab() instanceof HomeFragment);
        // Ten seconds of simulated main-looper time lets any delayed step run; the null check that
        // follows depends on that time having passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(EventBus.getDefault().getStickyEvent(NotificationClickEvent.class));
    }
}
