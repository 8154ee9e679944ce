package com.xmiles.sceneadsdk.adcore.ad.data.result;

/** Stand-in for the ad SDK's NativeAd (the real SDK is not available): the stand-in's ads carry no material. */
public class NativeAd {
}
