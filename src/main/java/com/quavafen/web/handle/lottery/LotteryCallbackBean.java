/*
 * The field names are the JSON keys the page reads. Gson omits null fields by default, so a
 * success carries code and signE and a failure carries code and error_message; code starts at 0.
 */
package com.quavafen.web.handle.lottery;

/**
 * The lottery result sent to the web page as AppReturnLotteryCode: code 0 with the signature, or
 * an error code with its message. Serialised with Gson.
 */
public class LotteryCallbackBean {

    private int code;
    private String error_message;
    private String signE;

    public void setCode(int code) {
        this.code = code;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setSignE(String signE) {
        this.signE = signE;
    }

    public String getSignE() {
        return signE;
    }
}
