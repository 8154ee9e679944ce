/*
 * Builds every server URL by putting the base_url string resource in front of a path, and collects
 * the device header object for the ad SDK. getJson works out the URL on the calling thread and
 * does the blocking connect, read and parse inside ThreadHelper.runInBackground. Every outcome
 * reaches the callback through MainThreadHandler.post, so callers handle results on the main
 * thread. The success and failure outcomes exclude each other: each call posts either onSuccess or
 * onFail, never both.
 */
package com.quavafen.base.network;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;

import com.quavafen.base.test.DeviceIdHelper;
import com.quavafen.base.utils.Utils;
import com.quavafen.flashlamp.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.ChannelUtils;
import unnamed.MainThreadHandler;
import unnamed.ThreadHelper;

/**
 * Server addresses (all under the base URL resource), the request header, and the one JSON GET
 * the app's requests go through.
 */
public class NetParams {

    private static final String TAG = "NetParams";
    /**
     * Used for both the connect timeout and the read timeout, so a stalled server fails after
     * about 10 s in either phase. The SocketTimeoutException that results is an IOException and
     * ends up as code -1.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * Read from resources on every call rather than cached, so it depends on Utils.getApp being
     * able to return the Application.
     */
    private static String baseUrl() {
        return Utils.getApp().getString(R.string.base_url);
    }

    /**
     * Device and app facts sent with every ad SDK request.
     */
    public static JSONObject getRequestPheadJson(Application application) {
        // getPackageInfo runs first, so a NameNotFoundException returns an empty object. A later
        // failing put returns the keys added so far. In every case an object is returned, never
        // null.
        JSONObject phead = new JSONObject();
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            phead.put("deviceId", DeviceIdHelper.getDeviceId(application));
            phead.put("channel", ChannelUtils.getChannel(application));
            phead.put("versionName", info.versionName);
            // PackageInfoCompat gives a long version code on every API level, so the same key
            // works on old and new platforms.
            phead.put("versionCode", PackageInfoCompat.getLongVersionCode(info));
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            Log.w(TAG, e);
        }
        return phead;
    }

    /**
     * The full URL of a web page: the base URL and the path as the caller gives it.
     */
    public static String getWebUrl(String path) {
        // No separator is added. For example, getWebUrl("/about") gives base_url followed by
        // "/about", so the slash must come from either the base or the path.
        return baseUrl() + path;
    }

    /**
     * GETs base URL + path on the background thread and hands the parsed JSON object, or the
     * error, to the callback on the main thread.
     */
    public static void getJson(String path, NetworkResultHelper<JSONObject> callback) {
        // Computed once, before the background hop. The same string is requested and used as the
        // prefix of every failure message.
        String url = baseUrl() + path;
        ThreadHelper.runInBackground(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                try {
                    // Blocks until the status line arrives. Any status other than 200, even
                    // another 2xx such as 204, goes to onFail carrying that status.
                    int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        fail(callback, code, url + ": " + conn.getResponseMessage());
                        // The finally block still runs on this early return, so the connection is
                        // disconnected here too.
                        return;
                    }
                    StringBuilder body = new StringBuilder();
                    try (BufferedReader reader = new BufferedReader(
                            new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // readLine strips line ends, so one newline is put back per line. JSON
                            // treats it as whitespace, so the parsed object is unchanged.
                            body.append(line).append('\n');
                        }
                    }
                    // An empty body or a top-level array throws JSONException here. The catch
                    // below turns it into code -1.
                    JSONObject json = new JSONObject(body.toString());
                    // Posting instead of calling directly keeps onSuccess on the main thread, the
                    // same thread as onFail.
                    MainThreadHandler.post(() -> callback.onSuccess(json));
                } finally {
                    // Runs on success, on a non-200 status, and when reading or parsing throws, so
                    // no path leaves the connection open.
                    conn.disconnect();
                }
            } catch (IOException | JSONException e) {
                // These failures have no HTTP status, hence -1. The message carries the
                // exception's class and text after the URL.
                fail(callback, -1, url + ": " + e);
            }
        });
    }

    /**
     * Logs at warn level first, then posts onFail so it runs on the main thread.
     */
    private static void fail(NetworkResultHelper<JSONObject> callback, int code, String message) {
        Log.w(TAG, message);
        MainThreadHandler.post(() -> callback.onFail(new CommonServerError(code, message)));
    }
}
