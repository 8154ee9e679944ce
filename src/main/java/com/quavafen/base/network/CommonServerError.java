/*
 * An immutable value that NetParams builds for each failed getJson call and hands to
 * NetworkResultHelper.onFail. A body that is not valid JSON also gets code -1.
 */
package com.quavafen.base.network;

/**
 * A failed request: the HTTP status (or -1 when no answer came) and what went wrong.
 */
public class CommonServerError {

    private final int code;
    private final String message;

    public CommonServerError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
