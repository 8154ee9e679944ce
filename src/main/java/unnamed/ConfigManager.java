/*
 * Keeps the server config as a JSON string in preferences and reparses it on every switch read, so
 * the switches reflect the last successful fetch. A failed fetch leaves the stored string as it
 * was.
 */
package unnamed;

import com.quavafen.base.network.CommonServerError;
import com.quavafen.base.network.NetParams;
import com.quavafen.base.network.NetworkResultHelper;
import com.quavafen.base.utils.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's app config (wallpaper and feature switches), kept in the preferences: the switches
 * read the last config fetched, all off before the first.
 */
public class ConfigManager {

    private static final String KEY_CONFIG = "remote_config";
    private static final ConfigManager INSTANCE = new ConfigManager();

    public interface Callback {
        void onReady();
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches the config; onReady runs when it is kept, or at once on failure with the last one.
     */
    public void fetch(Callback callback) {
        // The result is ignored: on success the other fetch has already stored it, so both
        // branches only signal that the switches can be read.
        fetch("api/config", new NetworkResultHelper<JSONObject>() {
            @Override
            public void onSuccess(JSONObject config) {
                callback.onReady();
            }

            @Override
            public void onFail(CommonServerError error) {
                callback.onReady();
            }
        });
    }

    /**
     * GETs the config at path (api/config with any query), keeps it, then hands it on.
     */
    public void fetch(String path, NetworkResultHelper<JSONObject> callback) {
        NetParams.getJson(path, new NetworkResultHelper<JSONObject>() {
            @Override
            public void onSuccess(JSONObject config) {
                // Stored before the callback runs, so a caller reading a switch inside onSuccess
                // already sees the new values.
                PrefsUtils.putString(KEY_CONFIG, config.toString());
                callback.onSuccess(config);
            }

            @Override
            public void onFail(CommonServerError error) {
                callback.onFail(error);
            }
        });
    }

    /**
     * Parsed afresh on each read; text that fails to parse gives an empty object, which makes
     * every switch false.
     */
    private JSONObject config() {
        try {
            return new JSONObject(PrefsUtils.getString(KEY_CONFIG));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public boolean isWallpaperEnabled() {
        // optBoolean gives false for a missing key, so a config that lacks a switch turns it off.
        return config().optBoolean("wallpaperEnabled");
    }

    public boolean isWallpaperGuideEnabled() {
        return config().optBoolean("wallpaperGuideEnabled");
    }

    public boolean isFeatureEnabled() {
        return config().optBoolean("featureEnabled");
    }
}
