/*
 * Keeps per-key flash settings and a weekly schedule in preferences. Times, duration and interval
 * are read and written straight through PrefsUtils, falling back to the built-in defaults per key.
 * The day list and the start and end times are cached in static fields that ensureLoaded fills on
 * first use. addDayOfWeek and removeDayOfWeek change only the cached list until saveDayOfWeekList
 * writes it, while setStartTime and setEndTime write through at once. isInActiveTime combines
 * today's weekday with the daily window.
 */
package com.quavafen.flashlamp.module.home;

import android.text.TextUtils;

import com.quavafen.base.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.FlashConfig;

public class FlashScheduleStore {

    /**
     * Defaults per key, used when nothing is stored. The getters call flashConfigs.get(key) and
     * read a field from the result, so a key other than these four gets null from the map and
     * throws NullPointerException.
     */
    private static final Map<String, FlashConfig> flashConfigs = new HashMap<>();

    static {
        flashConfigs.put("call", new FlashConfig(4, 6, 7));
        flashConfigs.put("sms", new FlashConfig(3, 9, 3));
        flashConfigs.put("wechat", new FlashConfig(3, 9, 3));
        flashConfigs.put("notify", new FlashConfig(3, 9, 3));
    }

    private static final String TIMES_PREFIX = "flash_times_";
    private static final String DURATION_PREFIX = "flash_duration_";
    private static final String INTERVAL_PREFIX = "flash_interval_";
    private static final String DAY_OF_WEEK_KEY = "key_day_of_week_list";
    private static final String START_TIME_KEY = "key_start_time_min_of_day";
    private static final String END_TIME_KEY = "key_end_time_min_of_day";

    /**
     * Times are milliseconds since local midnight. 81000000 ms is 22.5 h (22:30) and 23400000 ms
     * is 6.5 h (06:30), so by default start is after end and the window crosses midnight.
     */
    private static final long DEFAULT_START_MILLIS = 81000000;
    private static final long DEFAULT_END_MILLIS = 23400000;

    /**
     * Changes only the in-memory list and ignores duplicates; the change is lost unless
     * saveDayOfWeekList runs afterwards.
     */
    public static void addDayOfWeek(int dayOfWeek) {
        ensureLoaded();
        if (!dayOfWeekList.contains(dayOfWeek)) {
            dayOfWeekList.add(dayOfWeek);
        }
    }

    public static long getEndTime() {
        ensureLoaded();
        return endTimeMillis;
    }

    /**
     * Reads the stored value for this key, or the FlashConfig default when none is stored; each
     * get and set pair shares one prefix plus the key.
     */
    public static int getFlashDuration(String key) {
        return PrefsUtils.getInt(DURATION_PREFIX + key, flashConfigs.get(key).duration);
    }

    public static int getFlashInterval(String key) {
        return PrefsUtils.getInt(INTERVAL_PREFIX + key, flashConfigs.get(key).interval);
    }

    public static int getFlashTimes(String key) {
        return PrefsUtils.getInt(TIMES_PREFIX + key, flashConfigs.get(key).times);
    }

    /**
     * Null means not loaded yet, and ensureLoaded uses exactly that test. Entries are
     * Calendar.DAY_OF_WEEK minus 1, so 0 is Sunday and 6 is Saturday.
     */
    private static List<Integer> dayOfWeekList;
    private static long startTimeMillis;
    private static long endTimeMillis;

    public static List<Integer> getDayOfWeekList() {
        ensureLoaded();
        return dayOfWeekList;
    }

    public static long getStartTime() {
        ensureLoaded();
        return startTimeMillis;
    }

    /**
     * Loads once per process. If no string is stored, all seven days 0–6 are enabled. A stored
     * "[]" is not empty text, so it yields an empty list and no active day. On malformed JSON the
     * list keeps the entries parsed before the error.
     */
    public static void ensureLoaded() {
        if (dayOfWeekList == null) {
            dayOfWeekList = new ArrayList<>();
            String data = PrefsUtils.getString(DAY_OF_WEEK_KEY);
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        dayOfWeekList.add(jsonArray.getInt(i));
                    }
                } catch (JSONException e) {
                }
            } else {
                for (int i = 0; i < 7; i++) {
                    dayOfWeekList.add(i);
                }
            }
            // Nothing stored means the default window; a stored 0 is midnight.
            startTimeMillis = PrefsUtils.getLong(START_TIME_KEY, DEFAULT_START_MILLIS);
            endTimeMillis = PrefsUtils.getLong(END_TIME_KEY, DEFAULT_END_MILLIS);
        }
    }

    /**
     * An example with the default window 22:30–06:30: at 23:00, millisOfDay is 82800000, which is
     * not <= start, so the result is active. At 12:00, 43200000 lies between end and start, so the
     * result is inactive. In a plain window both ends are excluded; in a wrapped one both ends
     * count as inside. When start equals end, only that exact millisecond is inactive.
     */
    public static boolean isInActiveTime() {
        ensureLoaded();
        Calendar calendar = Calendar.getInstance();
        boolean isInDuration;
        int todayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Maps Calendar's Sunday=1..Saturday=7 onto the stored 0..6. The check always uses today's
        // weekday, even for the after-midnight part of a wrapped window.
        if (dayOfWeekList.contains(todayOfWeek - 1)) {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            // Elapsed time since local midnight, computed by zeroing the time fields of a second
            // Calendar.
            long millisOfDay = System.currentTimeMillis() - today.getTimeInMillis();
            if (startTimeMillis < endTimeMillis) {
                isInDuration = millisOfDay > startTimeMillis && millisOfDay < endTimeMillis;
            } else {
                // 时间段跨越零点
                isInDuration = !(millisOfDay <= startTimeMillis && millisOfDay >= endTimeMillis);
            }

        } else {
            isInDuration = false;
        }
        return isInDuration;
    }


    /**
     * Takes an Integer so that List.remove(Object) removes the matching value; passing an int
     * would select remove(int) and delete by position instead.
     */
    public static void removeDayOfWeek(Integer dayOfWeek) {
        ensureLoaded();
        dayOfWeekList.remove(dayOfWeek);
    }


    /**
     * Writes through immediately; there is no cache for these per-key values.
     */
    public static void setFlashDuration(String key, int duration) {
        PrefsUtils.putInt(DURATION_PREFIX + key, duration);
    }

    public static void setFlashInterval(String key, int interval) {
        PrefsUtils.putInt(INTERVAL_PREFIX + key, interval);
    }

    public static void setFlashTimes(String key, int times) {
        PrefsUtils.putInt(TIMES_PREFIX + key, times);
    }

    /**
     * Does nothing if the list was never loaded, so stored days stay untouched. Otherwise it
     * writes the JSON array format that ensureLoaded parses.
     */
    public static void saveDayOfWeekList() {
        if (dayOfWeekList != null) {
            JSONArray jsonArray = new JSONArray();
            for (Integer item : dayOfWeekList) {
                jsonArray.put(item);
            }
            PrefsUtils.putString(DAY_OF_WEEK_KEY, jsonArray.toString());
        }
    }

    /**
     * Updates the cache and the preference together. An ensureLoaded call made later reads back
     * the same stored value.
     */
    public static void setEndTime(long endTime) {
        endTimeMillis = endTime;
        PrefsUtils.putLong(END_TIME_KEY, endTime);
    }

    public static void setStartTime(long startTime) {
        startTimeMillis = startTime;
        PrefsUtils.putLong(START_TIME_KEY, startTimeMillis);
    }
}
