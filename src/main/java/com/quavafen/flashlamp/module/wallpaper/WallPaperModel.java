/*
 * Wraps one JSON GET in the app's NetParams helper and adapts its two outcomes to an IResponse. On
 * success the whole body is parsed with Gson into WallPaperSourceBean; on failure the server
 * error's code and message are passed on. The Application handed to the constructor is not kept.
 */
package com.quavafen.flashlamp.module.wallpaper;

import android.app.Application;

import com.google.gson.Gson;
import com.quavafen.base.network.CommonServerError;
import com.quavafen.base.network.NetParams;
import com.quavafen.base.network.NetworkResultHelper;
import com.quavafen.flashlamp.module.wallpaper.bean.WallPaperSourceBean;
import com.xmiles.tool.network.response.IResponse;

import org.json.JSONObject;

/**
 * Loads the list of wallpapers offered by the server.
 */
public class WallPaperModel {

    public WallPaperModel(Application application) {
    }

    /**
     * GETs api/wallpapers and hands the parsed list, or the error, to the response on the main thread.
     */
    public void requestWallpaperSources(IResponse<WallPaperSourceBean> response) {
        NetParams.getJson("api/wallpapers", new NetworkResultHelper<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                response.onSuccess(new Gson().fromJson(result.toString(), WallPaperSourceBean.class));
            }

            @Override
            public void onFail(CommonServerError error) {
                // The numeric code becomes a string, so a code of 500 reaches the caller as "500".
                response.onFailure(String.valueOf(error.getCode()), error.getMessage());
            }
        });
    }
}
