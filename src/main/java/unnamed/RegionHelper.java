/*
 * Fetches api/region as JSON, stores the negation of its "allowed" flag under region_denied, and
 * only then forwards the flag to the caller. isDenied reads that stored flag back, so it reflects
 * the last successful fetch. syncConfig runs the same fetch with callbacks that ignore the
 * outcome, so its only effect is the stored value. A failed fetch passes the error on and leaves
 * the stored value as it was.
 */
package unnamed;

import android.content.Context;

import com.quavafen.base.network.CommonServerError;
import com.quavafen.base.network.NetParams;
import com.quavafen.base.network.NetworkResultHelper;
import com.quavafen.base.utils.PrefsUtils;

import org.json.JSONObject;

/**
 * Asks the region server whether the app may run in full where the user is, and keeps the answer.
 */
public class RegionHelper {

    private static final String KEY_DENIED = "region_denied";

    public RegionHelper(Context context) {
    }

    /**
     * The last region answer was a refusal.
     */
    public static boolean isDenied() {
        return PrefsUtils.getBoolean(KEY_DENIED);
    }

    /**
     * Refreshes the kept answer.
     */
    public void syncConfig() {
        checkRegion(new NetworkResultHelper<Boolean>() {
            @Override
            public void onSuccess(Boolean allowed) {
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });
    }

    /**
     * Hands the server's "allowed" answer to the callback, after keeping it.
     */
    public void checkRegion(NetworkResultHelper<Boolean> callback) {
        NetParams.getJson("api/region", new NetworkResultHelper<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // optBoolean gives false when the key is missing or not a boolean, so such an
                // answer is stored and reported as denied.
                boolean allowed = result.optBoolean("allowed");
                // Stored before the callback runs, so isDenied already agrees with the answer the
                // callback receives.
                PrefsUtils.putBoolean(KEY_DENIED, !allowed);
                callback.onSuccess(allowed);
            }

            @Override
            public void onFail(CommonServerError error) {
                callback.onFail(error);
            }
        });
    }
}
