/*
 * A plain AppCompatTextView subclass with the code and layout-inflation constructors; it adds no
 * behaviour of its own.
 */
package com.tools.base.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The click text of the home bottom ad item (tv_click in item_home_bottom_ad).
 */
public class ProxyTextView extends AppCompatTextView {

    public ProxyTextView(Context context) {
        super(context);
    }

    public ProxyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
