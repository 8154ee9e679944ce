package com.xmiles.sceneadsdk.adcore.ad.listener;

/** Stand-in for the ad SDK's AdEventListener (the real SDK is not available): an AdListener. */
public class AdEventListener extends AdListener {
}
