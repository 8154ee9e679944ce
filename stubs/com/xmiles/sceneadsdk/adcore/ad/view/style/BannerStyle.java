package com.xmiles.sceneadsdk.adcore.ad.view.style;

/**
 * Stand-in for the ad SDK's BannerStyle (the real SDK is not available): the base of the styles an
 * AdWorkerParams render factory returns. It asks nothing of its subclasses.
 */
public class BannerStyle {
}
