package com.xmiles.sceneadsdk.adcore.ad.view;

import android.view.View;

/**
 * Stand-in for the ad SDK's FloatViewController (the real SDK is not available): a tap on the
 * floating view goes to the listener until release().
 */
public class FloatViewController {

    public interface OnFloatClickListener {
        void onIconClick(View view);
    }

    private final View view;

    public FloatViewController(View view) {
        this.view = view;
    }

    public void setOnFloatClickListener(OnFloatClickListener listener) {
        view.setOnClickListener(listener::onIconClick);
    }

    public void release() {
        view.setOnClickListener(null);
    }
}
