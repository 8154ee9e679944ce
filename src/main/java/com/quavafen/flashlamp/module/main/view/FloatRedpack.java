/*
 * Inflates a floating red-packet view that adapts a fake status-bar view to the real one. Click
 * handling is handed to a `FloatViewController` built around this layout. An icon click is tracked
 * and routed to the main page's red-packet tab. The controller is released when the view leaves
 * the window.
 */
package com.quavafen.flashlamp.module.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.flashlamp.R;
import com.xmiles.sceneadsdk.adcore.ad.view.FloatViewController;
import com.xmiles.tool.utils.StatusBarUtils;

import unnamed.EventTracker;

public class FloatRedpack extends ConstraintLayout {
    private final FloatViewController redpackController;

    public FloatRedpack(@NonNull Context context) {
        this(context, null);
    }

    public FloatRedpack(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatRedpack(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.view_float_red_pack, this);
        final View fakeStatusbar = findViewById(R.id.fake_status_bar);
        StatusBarUtils.adaptFakeStatusBar(context, fakeStatusbar);
        //点红包图标，领红包
        redpackController = new FloatViewController(this);
        // Only the icon click is handled: it records the event and then routes to the main page
        // with the red-packet tab name.
        redpackController.setOnFloatClickListener(new FloatViewController.OnFloatClickListener() {

            @Override
            public void onIconClick(View v) {
                EventTracker.trackClick("来电闪TAB", "红包浮动图标", "53");
                ARouter.getInstance().build("/main/MainPage")
                        .withString("tabName", "领红包")
                        .navigation();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always returns true, so child views never receive touch events; every gesture goes to
        // this layout's own touch handling.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing on detach stops the controller from holding this view after it leaves the
        // window.
        if (this.redpackController != null) {
            this.redpackController.release();
        }
    }
}
