/*
 * Static wrappers that send named events through StatisticsUtils with fixed property keys.
 * trackEvent sends no properties; the others attach the permission result and how it was reached,
 * the wallpaper state and flow, or the pull-up source.
 */
package unnamed;

/**
 * Events of the launch flow: permissions, wallpaper, startup ad and pull-ups.
 */
public class StatTracker {

    public static void trackEvent(String event) {
        StatisticsUtils.track(event, StatisticsUtils.props());
    }

    public static void trackPermissionResult(String permission, boolean granted, String way) {
        StatisticsUtils.track("permission_result",
                StatisticsUtils.props("permission", permission, "granted", granted, "way", way));
    }

    public static void trackWallpaperState(String state, String flow, boolean applied) {
        StatisticsUtils.track("wallpaper_state",
                StatisticsUtils.props("state", state, "flow", flow, "wallpaper_applied", applied));
    }

    public static void trackAppPulledUp(String event, String source) {
        // The caller chooses the event name, so different pull-up kinds share the one source
        // property.
        StatisticsUtils.track(event, StatisticsUtils.props("source", source));
    }
}
