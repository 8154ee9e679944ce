/*
 * Toggles visibility among three layers of one FrameLayout: the constructor inflates the loading
 * and error views and adds them hidden, while the layout's own children stay visible, so content
 * shows until a show method is called. Every show method funnels into show(), which walks all
 * children at call time, so children added after the constructor are covered too.
 */
package com.tools.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tools.base.databinding.BusinessLoadingViewBinding;
import com.tools.base.databinding.BusinessNoNetworkViewBinding;

/**
 * A container that shows one state at a time: loading (business_loading_view), content (its
 * children from the layout, shown at first) or error (business_no_network_view, whose retry view
 * takes the retry listener).
 */
public class MultipleStatusView extends FrameLayout {

    private final View loadingView;
    private final View errorView;
    private final View retryView;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    /**
     * Inflating with attachToRoot false and then calling addView keeps the two status roots as
     * direct children, which is what show() compares against by identity; setting them GONE here
     * is why content is shown at first.
     */
    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingView = BusinessLoadingViewBinding.inflate(inflater, this, false).getRoot();
        BusinessNoNetworkViewBinding error = BusinessNoNetworkViewBinding.inflate(inflater, this, false);
        errorView = error.getRoot();
        retryView = error.noNetworkRetryView;
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        addView(loadingView);
        addView(errorView);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryView.setOnClickListener(listener);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showError() {
        show(errorView);
    }

    /**
     * Shows the children declared in the layout and hides the status views.
     */
    public void showContent() {
        show(null);
    }

    /**
     * A null statusView means content: both status views go GONE and every other child goes
     * VISIBLE. For showError, loadingView goes GONE, errorView goes VISIBLE and each content child
     * goes GONE.
     */
    private void show(View statusView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatus = child == loadingView || child == errorView;
            child.setVisibility(isStatus ? (child == statusView ? VISIBLE : GONE) : (statusView == null ? VISIBLE : GONE));
        }
    }
}
