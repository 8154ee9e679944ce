/*
 * Process-wide holder of the ad SDK parameters. It has one instance, built when the class loads,
 * and its params stay null until a caller passes them to setSceneAdParams.
 */
package com.quavafen.base;

import com.xmiles.sceneadsdk.adcore.core.SceneAdParams;

/**
 * The app's base settings shared with the launch base: the ad SDK's parameters, which the ad
 * module builds.
 */
public class BaseConfig {

    /**
     * Built eagerly, so getInstance never returns null and needs no locking.
     */
    private static final BaseConfig INSTANCE = new BaseConfig();

    private SceneAdParams sceneAdParams;

    public static BaseConfig getInstance() {
        return INSTANCE;
    }

    public SceneAdParams getSceneAdParams() {
        return sceneAdParams;
    }

    public void setSceneAdParams(SceneAdParams sceneAdParams) {
        this.sceneAdParams = sceneAdParams;
    }
}
