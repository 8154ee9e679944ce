/*
 * Logs each web message and, for type "openAd", stores true under the "openAd" key in SpUtils and
 * reports the message handled. Any other type, an empty type or unparseable JSON returns false.
 */
package com.quavafen.web.handle;

import android.content.Context;
import android.text.TextUtils;

import com.xmiles.tool.utils.LogUtils2;
import com.xmiles.tool.utils.SpUtils;
import com.xmiles.tool.web.BaseModuleProtocolHandle;

import org.json.JSONException;
import org.json.JSONObject;

public class WebProtocolHandle extends BaseModuleProtocolHandle {

    @Override
    public boolean doLaunchSelf(Context context, String params) {
        LogUtils2.log("WebProtocolHandle", params);
        try {
            JSONObject paramObj = new JSONObject(params);
            String type = paramObj.optString("type");

            if (TextUtils.isEmpty(type)) {
                return false;
            }

            switch (type) {
                case "openAd":
                    // This handler only ever writes true here and never clears the flag.
                    SpUtils.putBoolean("openAd", true);
                    return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

}
