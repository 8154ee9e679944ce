package com.xmiles.sceneadsdk.adcore.core;

import android.content.Context;
import android.view.ViewGroup;

import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.xmiles.sceneadsdk.adcore.ad.view.style.BannerStyle;

/** Stand-in for the ad SDK's AdWorkerParams (the real SDK is not available). */
public class AdWorkerParams {

    /** Makes the style that renders a native ad into the banner container. */
    public interface StyleRenderFactory {
        BannerStyle create(int styleId, Context context, ViewGroup container, NativeAd nativeAd);
    }

    private ViewGroup bannerContainer;
    private StyleRenderFactory cusStyleRenderFactory;

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setCusStyleRenderFactory(StyleRenderFactory factory) {
        this.cusStyleRenderFactory = factory;
    }

    public StyleRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }
}
