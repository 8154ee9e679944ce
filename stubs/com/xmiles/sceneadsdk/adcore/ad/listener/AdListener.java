package com.xmiles.sceneadsdk.adcore.ad.listener;

import com.xmiles.sceneadsdk.adcore.core.bean.ErrorInfo;

/** Stand-in for the ad SDK's AdListener (the real SDK is not available): every callback does nothing unless overridden. */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(String msg) {
    }

    public void onAdClicked() {
    }

    public void onAdShowed() {
    }

    public void onAdShowFailed() {
    }

    /** Reports a show failure with its cause; by default it goes to {@link #onAdShowFailed()}. */
    public void onAdShowFailed(ErrorInfo errorInfo) {
        onAdShowFailed();
    }

    public void onAdClosed() {
    }

    public void onVideoFinish() {
    }
}
