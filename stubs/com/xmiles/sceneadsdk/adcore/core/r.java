package com.xmiles.sceneadsdk.adcore.core;

import org.json.JSONObject;

/** Stand-in for the ad SDK's request-header provider `r` (the real SDK is not available). */
public interface r {
    JSONObject getRequestHeader();
}
