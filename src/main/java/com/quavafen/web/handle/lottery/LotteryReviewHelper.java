/*
 * Builds one request per call and answers the page at most once. On failure the page gets a code-1
 * message. On success the timestamp is wrapped in an EncryptBean, serialised, encrypted as UTF-8
 * with the crypto config's key and iv, and sent as code 0. Both branches send through
 * SceneAdSdk.notifyWebPageMessage under the same key.
 */
package com.quavafen.web.handle.lottery;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quavafen.web.handle.ecpm.model.EcpmModel;
import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk;
import com.xmiles.tool.network.response.IResponse;
import com.xmiles.tool.router.RouteServiceManager;
import com.xmiles.tool.utils.CryptoUtils;

/**
 * GetReviewLotteryCode: while the app is under review no ad is played, so the page gets its
 * lottery code at once - the server's timestamp signed like LotteryAdActivity does, without an ad
 * id or source - as AppReturnLotteryCode (code 0, or 1 when the server cannot be reached).
 */
public class LotteryReviewHelper {

    public static void handleReview() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        new EcpmModel(Utils.getApp()).requestSign(new IResponse<Long>() {
            @Override
            public void onFailure(String code, String msg) {
                LotteryCallbackBean callbackBean = new LotteryCallbackBean();
                callbackBean.setCode(1);
                callbackBean.setError_message("请求网络接口失败");
                SceneAdSdk.notifyWebPageMessage("AppReturnLotteryCode", gson.toJson(callbackBean));
            }

            @Override
            public void onSuccess(Long timestamp) {
                EncryptBean encryptBean = new EncryptBean();
                encryptBean.setTimestamp(timestamp);
                String key = RouteServiceManager.getInstance().getCryptoConfig().getKey();
                String iv = RouteServiceManager.getInstance().getCryptoConfig().getIv();
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
                    return;
                }
                LotteryCallbackBean callbackBean = new LotteryCallbackBean();
                try {
                    // Only a successful encryption leads to a code-0 message; an exception is
                    // logged and nothing is sent.
                    callbackBean.setSignE(CryptoUtils.getInstance().encrypt(gson.toJson(encryptBean), "utf-8", key, iv));
                } catch (Exception e) {
                    Log.e("LotteryReviewHelper", "sign failed", e);
                    return;
                }
                callbackBean.setCode(0);
                SceneAdSdk.notifyWebPageMessage("AppReturnLotteryCode", gson.toJson(callbackBean));
            }
        });
    }
}
