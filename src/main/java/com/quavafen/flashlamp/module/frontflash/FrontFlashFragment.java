/*
 * Drives the front-flash tab, which has a switch saved under sbFrontFlashSwitch, a preview button,
 * a permission prompt and a banner ad that is reloaded each time the tab becomes visible. The
 * preview button's alpha is the on/off flag: applySwitch sets it, and the preview click handler
 * reads it to decide between opening PreviewCallActivity and showing a toast. Permission state is
 * read in initView and again on every resume while the tab is visible. Because of this, returning
 * from FrontFlashPermissionDialog hides the prompt once everything is granted and can switch the
 * feature on automatically.
 */
package com.quavafen.flashlamp.module.frontflash;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.flashlamp.databinding.FragmentFrontFlashBinding;
import com.quavafen.flashlamp.widget.OnCoverClickListener;
import com.xmiles.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.adcore.core.AdWorker;
import com.xmiles.sceneadsdk.adcore.core.AdWorkerParams;
import com.xmiles.sceneadsdk.base.common.ad.SceneAdRequest;
import com.xmiles.tool.base.fragment.AbstractFragment;
import com.xmiles.tool.utils.PrefsUtils;
import com.xmiles.tool.utils.StatusBarSpaceUtils;

import unnamed.ClickGuard;
import unnamed.EventTracker;

/**
 * 前置闪光灯
 */
public class FrontFlashFragment extends AbstractFragment<FragmentFrontFlashBinding> {
    /**
     * Cached result of hasAllPermissions. It is refreshed in initView and in
     * refreshPermissionState.
     */
    private boolean hasPermission = false;
    /**
     * Makes the first applySwitch call skip click tracking, so only later switch changes are
     * logged.
     */
    private boolean firstSwitchChange = true;
    /**
     * The single live ad worker. Each load replaces it and destroys the previous one, and
     * onDestroy releases it.
     */
    private AdWorker bannerAd;

    private void loadBannerAd() {
        // While ClickGuard blocks, nothing is reloaded and any ad already shown stays in place.
        if (ClickGuard.isBlocked()) {
            return;
        }

        // Destroys the previous worker before creating a new one, so repeated visibility never
        // leaves two workers alive.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        Activity activity = getActivity();
        FrameLayout container = new FrameLayout(activity);
        // Clears the old frame so that each load leaves exactly one ad frame in the container.
        mBinding.adContainer.removeAllViews();
        mBinding.adContainer.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);

        bannerAd = new AdWorker(activity, new SceneAdRequest("11006"), params, new SimpleAdListener() {

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoaded() {
                // Shows the ad only if a worker still exists and the activity captured at load
                // time was non-null.
                if (bannerAd != null && activity != null) {
                    container.setVisibility(View.VISIBLE);
                    bannerAd.show(activity);
                }
            }

            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
            }
        });
        bannerAd.load();
    }


    /**
     * 刷新是否开启了所有权限
     */
    private void refreshPermissionState() {
        hasPermission = FrontFlashPermissionUtils.hasAllPermissions(getContext());


        // The prompt that leads to the permission dialog is shown only while at least one
        // permission is missing.
        mBinding.actionFingerLayout.setVisibility(hasPermission ? View.GONE : View.VISIBLE);

        // The switch is turned on automatically only once per pass through the permission prompt.
        // The prompt click clears sbFrontFlashSwitchFirstSetting, so after the dialog, full
        // permissions turn the switch on and show the preview guide animation.
        if (hasPermission && !PrefsUtils.getBoolean("sbFrontFlashSwitchFirstSetting")) {
            PrefsUtils.putBoolean("sbFrontFlashSwitchFirstSetting", true);
            mBinding.frontFlashSwitch.setChecked(true);
            mBinding.fingerPreviewAnimation.setVisibility(View.VISIBLE);
        }
    }

    private void applySwitch(boolean isOpen) {
        // Alpha 1 means on and 0.39 means off. The preview handler checks for exactly 1, so these
        // two values must stay distinct.
        if (isOpen) {
            mBinding.previewButton.setAlpha(1);
        } else {
            mBinding.previewButton.setAlpha(0.39f);
        }

        if (firstSwitchChange) {
            firstSwitchChange = false;
        } else {
            EventTracker.trackClick("曲面闪光Tab", "曲面闪光开关", "53");
        }

        // The switch state is saved on every call, including the first call, which is not tracked.
        PrefsUtils.putBoolean("sbFrontFlashSwitch", isOpen);
    }

    @Override
    protected void initView() {
        hasPermission = FrontFlashPermissionUtils.hasAllPermissions(getContext());

        StatusBarSpaceUtils.fitStatusBarHeight(getContext(), mBinding.statusBarSpacer);
        mBinding.frontFlashSwitch.setOnSwitchChangeListener((checked) -> applySwitch(checked));
        // The saved state is restored only when all permissions are granted. Otherwise the switch
        // starts off even if "on" was saved.
        mBinding.frontFlashSwitch.setChecked(hasPermission && PrefsUtils.getBoolean("sbFrontFlashSwitch"));

        OnCoverClickListener previewClickListener = new OnCoverClickListener() {
            @Override
            public void onCoverClick(View v) {
                EventTracker.trackClick("曲面闪光Tab", "曲面闪光效果预览", "54");
                // Example: with the switch off, alpha is 0.39, so the toast appears and no
                // activity starts.
                if (mBinding.previewButton.getAlpha() == 1) {
                    // 预览引导动画消失
                    mBinding.fingerPreviewAnimation.setVisibility(View.GONE);

                    Intent intent = new Intent(getContext(), PreviewCallActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("请先开启曲面闪光功能");
                }
            }
        };

        mBinding.previewButton.setOnClickListener(previewClickListener);
        // Tapping the guide animation behaves exactly like tapping the preview button.
        mBinding.fingerPreviewAnimation.setOnClickListener(previewClickListener);

        mBinding.actionFingerLayout.setOnClickListener(new OnCoverClickListener() {
            @Override
            public void onCoverClick(View v) {
                EventTracker.trackClick("曲面闪光Tab", "曲面闪光权限设置", "55");

                // Resets the first-setting flag so that refreshPermissionState can auto-enable the
                // switch after the user returns.
                PrefsUtils.putBoolean("sbFrontFlashSwitchFirstSetting", false);
                Intent intent = new Intent(getContext(), FrontFlashPermissionDialog.class);
                startActivity(intent);
            }
        });


        refreshPermissionState();
    }

    @Override
    protected void initData() {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-checks permissions only when this tab is the visible one.
        if (getUserVisibleHint()) {
            refreshPermissionState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the tab becomes visible, a fresh banner load runs and a page-show event is
        // logged.
        if (isVisibleToUser) {
            loadBannerAd();

            EventTracker.trackPageShow("曲面闪光");
        }
    }

    @Override
    protected FragmentFrontFlashBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentFrontFlashBinding.inflate(inflater, container, false);
    }
}
