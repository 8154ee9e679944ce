/*
 * Subclasses supply only createSdkParams, and the defaults split the SDK setup into two steps.
 * onPrivacyAgreed does not build parameters itself: it attaches with whatever BaseConfig holds at
 * that moment. It therefore relies on onAppCreate, or LaunchApi.initModules, having stored them
 * first.
 */
package com.quavafen.launch;

import android.app.Application;

import com.quavafen.base.BaseConfig;
import com.xmiles.sceneadsdk.adcore.core.SceneAdParams;
import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * A launch module for the ad SDK: the app's module supplies the SDK's parameters, which are kept
 * in {@link BaseConfig} when the app is created and handed to the SDK once the privacy terms are
 * agreed.
 */
public abstract class SceneAdBaseModule {

    public abstract SceneAdParams createSdkParams(Application application);

    /** Application.attachBaseContext: nothing may read the app's resources yet. */
    public void onAppAttach(Application application) {
    }

    public void onAppCreate(Application application) {
        BaseConfig.getInstance().setSceneAdParams(createSdkParams(application));
    }

    public void onMainProcessInit(Application application, boolean isMainProcess) {
    }

    public void onPrivacyAgreed(Application application, String processName) {
        SceneAdSdk.applicationAttach(application, BaseConfig.getInstance().getSceneAdParams());
    }
}
