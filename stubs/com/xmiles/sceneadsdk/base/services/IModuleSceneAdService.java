package com.xmiles.sceneadsdk.base.services;

/** Stand-in for the ad SDK's IModuleSceneAdService (the real SDK is not available). */
public interface IModuleSceneAdService {
    String getSDKVersionName();
}
