package com.xmiles.sceneadsdk.adcore.ad.listener;

/** Stand-in for the ad SDK's SimpleAdListener (the real SDK is not available): an AdListener. */
public class SimpleAdListener extends AdListener {
}
