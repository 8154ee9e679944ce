/*
 * Thin static wrappers. Clicks go to EventTracker and everything else goes to StatisticsUtils.
 * trackPageShow sends page_view, while trackPageEnter sends a separate page_enter event with the
 * page as a property.
 */
package unnamed;

/**
 * Events of the home tab and the flash setting page.
 */
public class StatHelper {

    public static void trackClick(String page, String element, String elementId) {
        EventTracker.trackClick(page, element, elementId);
    }

    public static void trackEvent(String event, String source, boolean wallpaperSet) {
        StatisticsUtils.track(event, StatisticsUtils.props("source", source, "wallpaper_set", wallpaperSet));
    }

    public static void trackPageShow(String page) {
        StatisticsUtils.trackPageView(page);
    }

    public static void trackPageEnter(String page) {
        StatisticsUtils.track("page_enter", StatisticsUtils.props("page", page));
    }
}
