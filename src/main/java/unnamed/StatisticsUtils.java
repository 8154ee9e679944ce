/*
 * Every tracker in the app goes through track, which logs the event and its properties at info
 * level and then passes both to the Sensors Analytics shared instance. The other methods only
 * build properties with props for common event shapes.
 */
package unnamed;

import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The one sink of the app's trackers: every event is logged and sent to Sensors Analytics.
 */
public class StatisticsUtils {

    private static final String TAG = "StatisticsUtils";

    public static void track(String event, JSONObject props) {
        // Logged first, so every tracked event appears in logcat together with its properties.
        Log.i(TAG, event + " " + props);
        SensorsDataAPI.sharedInstance().track(event, props);
    }

    /**
     * Event properties from alternating keys and values; a null value leaves its key out.
     */
    static JSONObject props(Object... keysAndValues) {
        JSONObject props = new JSONObject();
        try {
            // Arguments come in pairs with a String at each even position; props("page", "home")
            // gives {"page":"home"}. If a put throws JSONException, a warning is logged and the
            // pairs added so far are kept.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                props.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        return props;
    }

    public static void trackEvent(String event, String name) {
        track(event, props("name", name));
    }

    public static void trackEvent(String event, String name, String source) {
        track(event, props("name", name, "source", source));
    }

    public static void trackError(String type, String message) {
        // All errors share the one event name "error" and are told apart by the type property.
        track("error", props("type", type, "message", message));
    }

    public static void trackPageView(String page) {
        track("page_view", props("page", page));
    }
}
