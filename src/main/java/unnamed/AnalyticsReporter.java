/*
 * Sends launch and startup-ad events to StatisticsUtils, each with at most one property: "result",
 * "detail" or none.
 */
package unnamed;

/**
 * Outcome reports of the launch flow and the startup ad.
 */
public class AnalyticsReporter {

    public static void reportResult(String event, boolean result) {
        StatisticsUtils.track(event, StatisticsUtils.props("result", result));
    }

    public static void reportWithDetail(String event, String detail) {
        StatisticsUtils.track(event, StatisticsUtils.props("detail", detail));
    }

    public static void report(String event) {
        StatisticsUtils.track(event, StatisticsUtils.props());
    }
}
