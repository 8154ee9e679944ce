package com.xmiles.sceneadsdk.deviceActivate;

/** Stand-in for the ad SDK's device activation result (the real SDK is not available). */
public class DeviceActivateBean {
    public String activityChannel;
    public boolean isNatureChannel;
}
