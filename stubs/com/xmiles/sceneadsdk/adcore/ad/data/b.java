package com.xmiles.sceneadsdk.adcore.ad.data;

/** Stand-in for the ad SDK's ad material `b` (the real SDK is not available): b() is the ad's position id. */
public class b {
    private final String positionId;

    public b(String positionId) {
        this.positionId = positionId;
    }

    public String b() {
        return positionId;
    }
}
