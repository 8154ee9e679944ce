/*
 * Screen events all end in StatisticsUtils.track, with an event name and property pairs built by
 * props; page shows are the exception and go through trackPageView.
 */
package unnamed;

/**
 * Page, click and dialog events of the app's screens.
 */
public class EventTracker {

    public static void trackPageShow(String page) {
        StatisticsUtils.trackPageView(page);
    }

    /**
     * One "click" event carries page, element and element_id, so a single event name covers every
     * button.
     */
    public static void trackClick(String page, String element, String elementId) {
        StatisticsUtils.track("click", StatisticsUtils.props("page", page, "element", element, "element_id", elementId));
    }

    public static void trackDialogClick(String dialog, String element) {
        StatisticsUtils.track("dialog_click", StatisticsUtils.props("dialog", dialog, "element", element));
    }

    public static void trackDialogShow(String dialog) {
        StatisticsUtils.track("dialog_show", StatisticsUtils.props("dialog", dialog));
    }

    public static void trackEvent(String event) {
        StatisticsUtils.track(event, StatisticsUtils.props());
    }

    public static void trackShow(String name) {
        StatisticsUtils.track("show", StatisticsUtils.props("name", name));
    }

    /**
     * The event name comes from the caller; wallpaper_set is sent along as a boolean.
     */
    public static void trackPageEvent(String event, String page, boolean wallpaperSet) {
        StatisticsUtils.track(event, StatisticsUtils.props("page", page, "wallpaper_set", wallpaperSet));
    }

    /**
     * Sends the given event with a single "reason" property.
     */
    public static void track(String event, String reason) {
        StatisticsUtils.track(event, StatisticsUtils.props("reason", reason));
    }
}
