/*
 * Static wrappers over StatisticsUtils, with one exception: the three-argument trackClick goes to
 * EventTracker. The two-argument one sends a generic click event instead, so the overload chosen
 * decides where a click is recorded.
 */
package unnamed;

/**
 * Events of the mine tab and the resident notification.
 */
public class StatisticsHelper {

    public static void trackShow(String name) {
        StatisticsUtils.track("show", StatisticsUtils.props("name", name));
    }

    public static void trackClick(String element, String page) {
        StatisticsUtils.track("click", StatisticsUtils.props("page", page, "element", element));
    }

    public static void trackClick(String page, String element, String elementId) {
        EventTracker.trackClick(page, element, elementId);
    }

    public static void trackEvent(String event) {
        StatisticsUtils.track(event, StatisticsUtils.props());
    }

    public static void trackPageView(String page) {
        StatisticsUtils.trackPageView(page);
    }
}
