package com.tools.base.widgets;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.BaseAdStyle;

/**
 * Style of the home tab's bottom banner ad.
 */
public class HomeBottomBannerAdStyle extends BaseAdStyle {

    public HomeBottomBannerAdStyle(Context context, ViewGroup container) {
        super(context, container);
    }
}
