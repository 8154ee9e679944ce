/*
 * Parses a JSON message from a web page. When its type is "setVideoTipView" and it carries a
 * "param" object, it shows or hides the video tip through TipViewManager on the main thread.
 * Messages with another type, no param object or malformed JSON are ignored, and doLaunchSelf
 * returns false in every case.
 */
package com.quavafen.web.handle;

import android.content.Context;
import android.text.TextUtils;

import com.xmiles.tool.web.BaseModuleProtocolHandle;

import org.json.JSONObject;

import unnamed.MainThreadUtil;
import unnamed.TipViewManager;

/**
 * 处理h5调用的通用方法，目前支持 setVideoTipView
 */
public class CommonWebMethodHandle extends BaseModuleProtocolHandle {

    /**
     * 根据参数显示或隐藏视频提示
     */
    private void updateTipView(JSONObject paramJson) {
        // A missing or non-boolean "isShowTip" counts as false, so the tip is hidden. Missing
        // "tipText" or "iconUrl" fields reach showTip as empty strings.
        boolean isShowTip = paramJson.optBoolean("isShowTip", false);
        if (isShowTip) {
            TipViewManager.getInstance().showTip(paramJson.optString("tipText"), paramJson.optString("iconUrl"));
        } else {
            TipViewManager.getInstance().hideTip();
        }
    }


    private void handleTipParams(JSONObject paramJson) {
        updateTipView(paramJson);
    }

    /**
     * 处理h5调用时传入的参数
     *
     * @param context
     * @param params
     * @return 始终为 false
     */
    @Override
    public boolean doLaunchSelf(Context context, String params) {
        try {
            JSONObject paramObj = new JSONObject(params);

            String type = paramObj.optString("type");
            JSONObject paramJson = paramObj.optJSONObject("param");

            if (TextUtils.isEmpty(type)) {
                return false;
            }

            // The param null check means a "setVideoTipView" message without a "param" object
            // changes nothing.
            if (type.equals("setVideoTipView") && paramJson != null) {
                //切到主线程处理
                MainThreadUtil.post(() -> handleTipParams(paramJson));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
