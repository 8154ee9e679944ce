/*
 * Launch-base steps go out as one "launch_step" event with step and message properties, and yes/no
 * outcomes go out as the caller's event with "result".
 */
package unnamed;

/**
 * Steps of the launch base (privacy, attribution, audit, permissions).
 */
public class LaunchLogger {

    public static void log(String step, String message) {
        StatisticsUtils.track("launch_step", StatisticsUtils.props("step", step, "message", message));
    }

    public static void track(String event, boolean result) {
        StatisticsUtils.track(event, StatisticsUtils.props("result", result));
    }
}
