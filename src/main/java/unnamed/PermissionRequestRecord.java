/*
 * Keeps one timestamp per permission in prefs, under "permission_request_" followed by the
 * permission name: canRequest compares the current time with it and recordRequest overwrites it.
 */
package unnamed;

import com.quavafen.base.utils.PrefsUtils;

/**
 * When each runtime permission was last asked for; it is asked again only a day later.
 */
public class PermissionRequestRecord {

    private static final long INTERVAL_MS = 24 * 60 * 60 * 1000L;

    public static boolean canRequest(String permission) {
        // Strictly more than 24 hours must pass, so a request recorded at 10:00 allows the next
        // one only after 10:00 the following day.
        return System.currentTimeMillis() - PrefsUtils.getLong("permission_request_" + permission) > INTERVAL_MS;
    }

    public static void recordRequest(String permission) {
        PrefsUtils.putLong("permission_request_" + permission, System.currentTimeMillis());
    }
}
