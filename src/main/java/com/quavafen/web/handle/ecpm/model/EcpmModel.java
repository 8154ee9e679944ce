/*
 * One JSON GET adapted to an IResponse<Long>: the caller gets either the timestamp or a code and
 * message pair, never both. The Application passed in is not kept.
 */
package com.quavafen.web.handle.ecpm.model;

import android.app.Application;

import com.quavafen.base.network.CommonServerError;
import com.quavafen.base.network.NetParams;
import com.quavafen.base.network.NetworkResultHelper;
import com.xmiles.tool.network.response.IResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for the timestamp that a lottery signature covers (GET api/timestamp).
 */
public class EcpmModel {

    public EcpmModel(Application application) {
    }

    /**
     * Hands the server's timestamp, or the failure, to the callback on the main thread.
     */
    public void requestSign(IResponse<Long> callback) {
        NetParams.getJson("api/timestamp", new NetworkResultHelper<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // getLong throws when "timestamp" is missing or not a number, and that becomes
                    // failure code "-1" with the JSON error's message.
                    callback.onSuccess(result.getLong("timestamp"));
                } catch (JSONException e) {
                    callback.onFailure("-1", e.getMessage());
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                // A server error code such as 404 reaches the caller as the string "404".
                callback.onFailure(String.valueOf(error.getCode()), error.getMessage());
            }
        });
    }
}
