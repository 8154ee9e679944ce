/*
 * Stores the hot list and its fetch time under two separate keys. isValid needs both, checking
 * that data exists and that the stored time is recent, so saving data without the time leaves
 * isValid judging by the old time.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.base.utils.PrefsUtils;

/**
 * The news widget's cache in the app's preferences: the hot list as JSON and the time it was
 * fetched.
 */
public class HotSearchCache {

    private static final String KEY_DATA = "hot_search_data";
    private static final String KEY_TIME = "hot_search_time";
    /**
     * 30 minutes, the news widget's refresh period.
     */
    private static final long VALID_MILLIS = 30 * 60 * 1000L;

    /**
     * True when data is cached and was fetched less than 30 minutes ago.
     */
    public static boolean isValid() {
        // A fetch 29 minutes ago is valid; 30 or more minutes is not. With no time stored (0), the
        // difference is huge, so the cache is invalid.
        return !TextUtils.isEmpty(getData()) && System.currentTimeMillis() - lastFetchTime() < VALID_MILLIS;
    }

    public static void saveData(String json) {
        PrefsUtils.putString(KEY_DATA, json);
    }

    public static String getData() {
        return PrefsUtils.getString(KEY_DATA);
    }

    public static void saveTime(long time) {
        PrefsUtils.putLong(KEY_TIME, time);
    }

    /**
     * 0 when nothing was fetched yet.
     */
    public static long lastFetchTime() {
        return PrefsUtils.getLong(KEY_TIME);
    }
}
