/*
 * Drives NLService with built StatusBarNotifications and the phone-state broadcast, then counts
 * torch flashes through Robolectric's CameraManager shadow while stepping the main looper's clock.
 * setUp turns the torch off and sets WeChat on with times 3, duration 2 and interval 3. tearDown
 * stops FlashNotifyUtils and restores the zone that the do-not-disturb test changes. flashesWithin
 * is public and static because FlashSettingTest counts its preview's flashes with it.
 */
package com.quavafen.flashlamp.module.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.quavafen.flashlamp.AppHost;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.home.FlashScheduleStore;
import com.quavafen.flashlamp.module.home.FlashScheduleStoreTest;
import com.quavafen.flashlamp.module.home.FlashSettingStore;
import com.quavafen.flashlamp.module.home.widget.FlashSettingFocusDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephony;

import java.time.Duration;
import java.util.TimeZone;

import unnamed.FlashNotifyUtils;

/**
 * The torch flashes for a WeChat or SMS notification as set, for a ringing call until it ends, and for the call
 * preview while it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashingTest {
    private final TimeZone zone = TimeZone.getDefault();
    private AppHost host;
    private CameraManager cameras;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        cameras = (CameraManager) AppHost.app().getSystemService(Context.CAMERA_SERVICE);
        // Starting with the torch off keeps a lit torch from an earlier test from counting as a
        // flash.
        cameras.setTorchMode(AppHost.CAMERA_ID, false);
        FlashSettingStore.setEnabled("wechat", true);
        FlashScheduleStore.setFlashTimes("wechat", 3);
        FlashScheduleStore.setFlashDuration("wechat", 2);
        FlashScheduleStore.setFlashInterval("wechat", 3);
    }

    @After
    public void tearDown() {
        FlashNotifyUtils.stop();
        TimeZone.setDefault(zone);
    }

    private static void postWechatNotification() {
        postNotification(NLService.WECHAT_PACKAGE);
    }

    private static void postNotification(String packageName) {
        NLService service = Robolectric.setupService(NLService.class);
        // The package is used as both package and op package, with id 1, no tag, an empty
        // Notification and the current time.
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName,
                1, null, 0, 0, new Notification(), Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    private static void callState(String state) {
        AppHost.app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state));
    }

    private static boolean torch() {
        return shadowOf((CameraManager) AppHost.app().getSystemService(Context.CAMERA_SERVICE)).getTorchMode(AppHost.CAMERA_ID);
    }

    /**
     * Counts the times the torch comes on while the main looper's clock runs for the given time.
     */
    public static int flashesWithin(Duration time) {
        // Samples every 50 ms and counts off-to-on edges. Five seconds means 101 samples with the
        // clock moved 5,050 ms; a flash that starts and ends between two samples is missed.
        int count = 0;
        boolean lit = false;
        for (long t = 0; t <= time.toMillis(); t += 50) {
            if (torch() && !lit) count++;
            lit = torch();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return count;
    }

    @Test
    public void wechatNotificationFlashesTheSetTimesWhenOn() {
        postWechatNotification();
        // Three flashes match the stored times, and the torch is off once they are done.
        assertEquals(3, flashesWithin(Duration.ofSeconds(5)));
        assertFalse(torch());
    }

    @Test
    public void wechatNotificationDoesNotFlashWhenOff() {
        FlashSettingStore.setEnabled("wechat", false);
        postWechatNotification();
        assertEquals(0, flashesWithin(Duration.ofSeconds(2)));
    }

    @Test
    public void wechatNotificationDoesNotFlashInsideTheDoNotDisturbWindow() {
        // The window is 11:00 to 13:00 with the clock at 12:00, inside it, so no flash follows.
        FlashSettingStore.setEnabled("disturb", true);
        FlashScheduleStoreTest.selectEveryDay();
        FlashScheduleStore.setStartTime(11 * 60 * 60 * 1000L);
        FlashScheduleStore.setEndTime(13 * 60 * 60 * 1000L);
        FlashScheduleStoreTest.setLocalTime(12, 0);
        postWechatNotification();
        assertEquals(0, flashesWithin(Duration.ofSeconds(2)));
    }

    @Test
    public void ringingCallFlashesWhileOnUntilIdle() {
        callState(TelephonyManager.EXTRA_STATE_RINGING);
        // With calls not yet enabled, ringing gives no flash.
        assertEquals(0, flashesWithin(Duration.ofSeconds(2)));
        callState(TelephonyManager.EXTRA_STATE_IDLE);

        FlashSettingStore.setEnabled("call", true);
        FlashScheduleStore.setFlashTimes("call", 1);
        callState(TelephonyManager.EXTRA_STATE_RINGING);
        // Times is set to 1, yet at least three flashes in 4 s show that a ringing call keeps
        // flashing.
        assertTrue(flashesWithin(Duration.ofSeconds(4)) >= 3);
        callState(TelephonyManager.EXTRA_STATE_IDLE);
        // Lets the stop that idle triggers run before the torch is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(torch());
        assertEquals(0, flashesWithin(Duration.ofSeconds(2)));
    }

    @Test
    public void smsFromTheDefaultSmsAppFlashesTheSmsTimes() {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging");
        FlashSettingStore.setEnabled("sms", true);
        FlashScheduleStore.setFlashTimes("sms", 2);
        // A package other than the default SMS app gives no flash, while the default one flashes
        // the SMS times, 2.
        postNotification("com.example.other");
        assertEquals(0, flashesWithin(Duration.ofSeconds(2)));
        postNotification("com.android.messaging");
        assertEquals(2, flashesWithin(Duration.ofSeconds(5)));
    }

    @Test
    public void callPreviewFlashesUntilItCloses() throws Exception {
        FlashScheduleStore.setFlashTimes("call", 1);
        // The focus dialog is started directly; its iv_focus click starts the preview.
        Activity focus = host.start(new Intent(AppHost.app(), FlashSettingFocusDialog.class));
        focus.findViewById(R.id.iv_focus).performClick();
        Activity preview = host.start(shadowOf(AppHost.app()).getNextStartedActivity());
        assertTrue(flashesWithin(Duration.ofSeconds(4)) >= 3);
        preview.findViewById(R.id.ll_notify).performClick();
        // Closing the preview turns the torch off at once, and no flash follows in the next 3 s.
        assertFalse(torch());
        assertEquals(0, flashesWithin(Duration.ofSeconds(3)));
    }
}
