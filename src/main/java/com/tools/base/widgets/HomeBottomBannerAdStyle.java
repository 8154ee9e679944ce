/*
 * Builds the banner style by inflating the item_home_bottom_ad card straight into the ad container
 * and handing its close icon to BaseAdStyle, which wires the tap to the close listener.
 */
package com.tools.base.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tools.base.databinding.ItemHomeBottomAdBinding;

import unnamed.BaseAdStyle;

/**
 * Style of the home tab's bottom banner ad: the item_home_bottom_ad card, closed by its ivClose.
 */
public class HomeBottomBannerAdStyle extends BaseAdStyle {

    public HomeBottomBannerAdStyle(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Runs from the BaseAdStyle constructor, before this class has any state of its own;
     * attachToRoot true adds the card to the container at once, so only the close icon needs
     * returning.
     */
    @Override
    protected View closeView(Context context, ViewGroup container) {
        return ItemHomeBottomAdBinding.inflate(LayoutInflater.from(context), container, true).ivClose;
    }
}
