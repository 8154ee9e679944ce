package com.tools.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A container that shows one state at a time: loading (a spinner), content (its children from the
 * layout, shown at first) or error (a message with a retry button).
 */
public class MultipleStatusView extends FrameLayout {

    private final ProgressBar loadingView;
    private final LinearLayout errorView;
    private final Button retryButton;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText("加载失败");
        retryButton = new Button(context);
        retryButton.setText("重试");
        errorView.addView(message);
        errorView.addView(retryButton);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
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

    private void show(View statusView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatus = child == loadingView || child == errorView;
            child.setVisibility(isStatus ? (child == statusView ? VISIBLE : GONE) : (statusView == null ? VISIBLE : GONE));
        }
    }
}
