package com.quavafen.flashlamp.module.wallpaper;

import android.animation.Animator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.Utils;
import com.quavafen.flashlamp.R;
import com.xmiles.sceneadsdk.adcore.utils.graphics.PxUtils;

public class GestureHintController {
    private Toast toast;
    private LottieAnimationView animationView;
    private View gestureView;
    private int shownCount = 0;
    private static boolean hintEnabled = true;

    private void showToast() {
        gestureView.setVisibility(View.VISIBLE);
        if (shownCount >= 5 || gestureView == null || animationView == null) {
            stopAnimation();
            return;
        }
        shownCount++;
        animationView.cancelAnimation();
        animationView.playAnimation();
        if (toast == null) {
            toast = new Toast(Utils.getApp());
        }
        toast.setView(gestureView);
        toast.setGravity(Gravity.BOTTOM, PxUtils.dip2px(15), 0);
        toast.show();
    }

    private void stopAnimation() {
        if (animationView != null) {
            animationView.pauseAnimation();
            animationView.cancelAnimation();
            animationView.removeAllAnimatorListeners();
        }
    }


    public void initView() {
        gestureView = LayoutInflater.from(Utils.getApp())
                .inflate(R.layout.wallpaper_gesture_layout, null);
        animationView = gestureView.findViewById(R.id.finger_gesture);
        toast = new Toast(Utils.getApp());
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (hintEnabled) {
                    showToast();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void release() {
        hintEnabled = false;
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        stopAnimation();
    }

    public void hide() {
        hintEnabled = false;
        if (toast != null && animationView != null) {
            gestureView.setVisibility(View.GONE);
            toast.cancel();
        }
    }

    public void show() {
        hintEnabled = true;
        showToast();
    }
}
