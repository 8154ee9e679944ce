package com.xmiles.sceneadsdk.deviceActivate.operation;

/** Stand-in for the ad SDK's app-unusable callback `d` (the real SDK is not available). */
public interface d {
    void a();

    /** @param isStopService true when the app has been stopped by its maker */
    void b(boolean isStopService);
}
