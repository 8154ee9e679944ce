package com.xmiles.sceneadsdk.base.services;

/**
 * Stand-in for the ad SDK's ServiceManager (the real SDK is not available): the only service is
 * IModuleSceneAdService, which names the stand-in as the SDK version; other classes give null.
 */
public class ServiceManager {
    private static final IModuleSceneAdService SCENE_AD_SERVICE = () -> "standin";

    public static <T> T getService(Class<T> serviceClass) {
        return serviceClass == IModuleSceneAdService.class ? serviceClass.cast(SCENE_AD_SERVICE) : null;
    }
}
