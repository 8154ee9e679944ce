/*
 * Reads the activity channel straight from LaunchState's preferences, so it returns whatever the
 * last setActivityChannel stored.
 */
package unnamed;

/**
 * The activity (attribution) channel that device activation reported.
 */
public class ActivityChannelUtils {

    public static String getActivityChannel() {
        return LaunchState.getActivityChannel();
    }
}
