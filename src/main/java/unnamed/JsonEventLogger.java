/*
 * Passes a caller-built JSONObject to StatisticsUtils unchanged, without going through props.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Events whose properties the caller builds itself.
 */
public class JsonEventLogger {

    public static void logEvent(String event, JSONObject props) {
        StatisticsUtils.track(event, props);
    }
}
