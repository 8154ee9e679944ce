package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for SmartRefreshLayout v1 (package com.scwang.smartrefresh; its artifact is not served
 * here): a plain FrameLayout, used only as a view type in a binding.
 */
public class SmartRefreshLayout extends FrameLayout {
    /**
     * No header, footer or pull-to-refresh gesture is handled here, unlike the real layout.
     */
    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
