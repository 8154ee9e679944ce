/*
 * Passes the context and container through to BaseAdStyle and adds no behaviour of its own.
 */
package com.quavafen.flashlamp.module.home.widget;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.BaseAdStyle;

/**
 * Style of the ad page in the home tab's message pager.
 */
public class HomeHeaderBannerAdStyle extends BaseAdStyle {

    public HomeHeaderBannerAdStyle(Context context, ViewGroup container) {
        super(context, container);
    }
}
