/*
 * Dispatches lottery web messages. "playVideoAndGetLotteryCode" opens LotteryAdActivity with the
 * adId from "param", and "GetReviewLotteryCode" calls LotteryReviewHelper.handleReview. Both types
 * return true, while any other type, an empty type or invalid JSON returns false.
 */
package com.quavafen.web.handle.lottery;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.xmiles.tool.web.BaseModuleProtocolHandle;

import org.json.JSONException;
import org.json.JSONObject;

public class LotteryHandle extends BaseModuleProtocolHandle {
    private static final String LOG_TAG = "PLAY_VIDEO_AND_GET_LOTTERY_CODE";

    @Override
    public boolean doLaunchSelf(Context context, String params) {
        // paramObj stays null when parsing fails, and the check below turns that into a false
        // return.
        JSONObject paramObj = null;
        try {
            paramObj = new JSONObject(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null == paramObj) {
            return false;
        }

        String type = paramObj.optString("type");

        if (TextUtils.isEmpty(type)) {
            return false;
        }

        if (type.equals("playVideoAndGetLotteryCode")) {
            JSONObject jsonObject = paramObj.optJSONObject("param");
            if (jsonObject != null && jsonObject.has("adId")) {
                if (context instanceof Activity) {
                    LotteryAdActivity.startActivity(context, jsonObject.optString("adId"));
                }
            }
            // Returns true even when adId is missing or the context is not an Activity, in which
            // case no page is opened.
            return true;
        } else if (type.equals("GetReviewLotteryCode")) {
            LotteryReviewHelper.handleReview();
            return true;
        }
        return false;
    }

}
