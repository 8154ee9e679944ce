/*
 * Adds nothing to BaseAdStyle: the context and the container the ad goes into are passed on
 * unchanged.
 */
package com.quavafen.flashlamp.module.home.widget;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.BaseAdStyle;

/**
 * Style of the top banner ad of BaseHomeFragment.
 */
public class TopBannerAdStyle extends BaseAdStyle {

    public TopBannerAdStyle(Context context, ViewGroup container) {
        super(context, container);
    }
}
