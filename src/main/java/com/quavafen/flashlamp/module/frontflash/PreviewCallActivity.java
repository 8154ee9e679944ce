/*
 * Full-screen preview of a front-flash incoming call. It reads optional contact extras and passes
 * them to a PreviewCallView that fills the container. Open and close animations are suppressed,
 * and the back control finishes the activity.
 */
package com.quavafen.flashlamp.module.frontflash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.flashlamp.databinding.ActivityPreviewCallBinding;
import com.xmiles.tool.base.activity.AbstractActivity;
import com.xmiles.tool.utils.StatusBarSpaceUtils;
import com.xmiles.tool.utils.StatusBarUtils;

import unnamed.EventTracker;

public class PreviewCallActivity extends AbstractActivity<ActivityPreviewCallBinding> {

    @Autowired
    String city;

    @Autowired
    String phoneNumber;

    @Autowired
    String name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Clears the window transition before the base onCreate runs, so the preview appears
        // without an animation.
        overridePendingTransition(0, 0);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();

        // This must come after super.finish() to cancel the closing animation.
        overridePendingTransition(0, 0);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected ActivityPreviewCallBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityPreviewCallBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        EventTracker.trackPageShow("曲面闪光效果预览");

        StatusBarUtils.setLightStatusBar(this, false);
        StatusBarSpaceUtils.fitStatusBarHeight(this, mBinding.fakeStatusBar);

        mBinding.llBack.setOnClickListener((v) -> onBackClick(v));

        // Injection must run before showContact reads the fields. When the fragment launches this
        // activity without extras, all three fields stay null.
        ARouter.getInstance().inject(this);
        PreviewCallView previewCallView = new PreviewCallView(this);
        previewCallView.showContact(phoneNumber, city, name);
        mBinding.flViewContainer.removeAllViews();
        // -1 for both width and height is MATCH_PARENT, so the preview fills the container.
        mBinding.flViewContainer.addView(previewCallView, -1, -1);
    }

    @Override
    protected void initData() {
    }



}
