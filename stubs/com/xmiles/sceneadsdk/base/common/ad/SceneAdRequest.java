package com.xmiles.sceneadsdk.base.common.ad;

/** Stand-in for the ad SDK's SceneAdRequest (the real SDK is not available): names an ad position. */
public class SceneAdRequest {
    private final String positionId;

    public SceneAdRequest(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }
}
