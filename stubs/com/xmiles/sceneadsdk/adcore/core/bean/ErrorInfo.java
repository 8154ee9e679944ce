package com.xmiles.sceneadsdk.adcore.core.bean;

/** Stand-in for the ad SDK's ErrorInfo (the real SDK is not available). */
public class ErrorInfo {
    private final String message;

    public ErrorInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
