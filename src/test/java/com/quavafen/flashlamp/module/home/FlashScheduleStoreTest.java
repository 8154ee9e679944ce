/*
 * Checks FlashScheduleStore.isInActiveTime against start and end times stored as milliseconds
 * since midnight, moving the local clock by swapping the JVM's default time zone rather than
 * touching the system time. activeAt stores both bounds, sets the clock and then asks the store,
 * so each assertion is one full round. setUp selects every weekday so that only the hour decides,
 * unless a test removes a day. tearDown restores the zone captured when the test instance was
 * built, because the swapped zone is process-wide.
 */
package com.quavafen.flashlamp.module.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The do-not-disturb window rules of FlashScheduleStore.isInActiveTime.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashScheduleStoreTest {
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;
    private final TimeZone zone = TimeZone.getDefault();

    /**
     * Makes the local clock read the given time of day, by choosing the default time zone.
     */
    public static void setLocalTime(int hour, int minute) {
        // The offset is the wanted time of day minus the current UTC time of day. With UTC at
        // 03:00 and 12:00 wanted, the offset is +9 h. Java's % keeps the dividend's sign, so the
        // result can be negative.
        long offset = ((hour * 60L + minute) * 60 * 1000 - System.currentTimeMillis() % DAY) % DAY;
        // Folds the offset into ±12 h; the wall clock reads the same either way. For example,
        // 01:00 wanted at 23:00 UTC gives -22 h, which becomes +2 h.
        if (offset > 12 * HOUR) offset -= DAY;
        if (offset < -12 * HOUR) offset += DAY;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
    }

    /**
     * Every weekday selected.
     */
    public static void selectEveryDay() {
        FlashScheduleStore.getDayOfWeekList().clear();
        for (int day = 0; day < 7; day++) {
            FlashScheduleStore.addDayOfWeek(day);
        }
    }

    /**
     * The bounds are given as fractional hours so that half hours fit: 22.5 becomes 81,000,000 ms.
     */
    private static boolean activeAt(int hour, int minute, double startHour, double endHour) {
        FlashScheduleStore.setStartTime((long) (startHour * HOUR));
        FlashScheduleStore.setEndTime((long) (endHour * HOUR));
        setLocalTime(hour, minute);
        return FlashScheduleStore.isInActiveTime();
    }

    @Before
    public void setUp() {
        selectEveryDay();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void windowWithinOneDayHoldsBetweenItsBounds() {
        assertTrue(activeAt(12, 0, 9, 17));
        assertFalse(activeAt(8, 30, 9, 17));
        assertFalse(activeAt(18, 0, 9, 17));
    }

    @Test
    public void windowCrossingMidnightHoldsLateAndEarly() {
        // The 22:30 to 06:30 window wraps past midnight, so 23:00 and 05:00 fall inside it while
        // 07:00 and noon fall outside.
        assertTrue(activeAt(23, 0, 22.5, 6.5));
        assertTrue(activeAt(5, 0, 22.5, 6.5));
        assertFalse(activeAt(7, 0, 22.5, 6.5));
        assertFalse(activeAt(12, 0, 22.5, 6.5));
    }

    @Test
    public void onlySelectedWeekdaysHoldTheWindow() {
        setLocalTime(12, 0);
        // Calendar's DAY_OF_WEEK runs from 1 (Sunday) to 7; subtracting one matches the 0–6
        // indices that selectEveryDay adds. The index is read after setLocalTime because the zone
        // change can move the date.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        FlashScheduleStore.removeDayOfWeek(today);
        assertFalse(activeAt(12, 0, 9, 17));
        FlashScheduleStore.addDayOfWeek(today);
        assertTrue(activeAt(12, 0, 9, 17));
    }
}
