/*
 * Shows a brightness-settings screen built from FragmentSettingBrightBinding and, unless
 * ClickGuard.isBlocked() reports true, requests one banner ad once the view exists. The ad renders
 * into a FrameLayout that loadBannerAd creates and centres in binding.bottomContainer. That
 * FrameLayout is made visible and the ad is shown only after loading succeeds.
 */
package com.quavafen.flashlamp.module.home.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavafen.flashlamp.databinding.FragmentSettingBrightBinding;
import com.xmiles.sceneadsdk.adcore.ad.listener.AdListener;
import com.xmiles.sceneadsdk.adcore.core.AdWorker;
import com.xmiles.sceneadsdk.adcore.core.AdWorkerParams;
import com.xmiles.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.ClickGuard;

public class BrightSettingFragment extends Fragment {

	private FragmentSettingBrightBinding binding;
	private AdWorker settingAd;

	private void loadBannerAd() {
		// One request per fragment instance: settingAd is never cleared, so a failed load is not
		// retried.
		if (settingAd != null) {
			return;
		}
		final Activity activity = getActivity();
		FrameLayout bannerContainer = new FrameLayout(activity);
		// Emptied first, so the bottom container holds only this ad's wrapper.
		binding.bottomContainer.removeAllViews();
		binding.bottomContainer.addView(bannerContainer, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
		AdWorkerParams params = new AdWorkerParams();
		params.setBannerContainer(bannerContainer);
		settingAd = new AdWorker(activity, new SceneAdRequest("20003"), params, new AdListener() {
			@Override
			public void onAdClicked() {

			}

			@Override
			public void onAdFailed(String s) {
				super.onAdFailed(s);
			}

			@Override
			public void onAdLoaded() {
				// The activity was captured when the request started and may be null by the time
				// the callback arrives.
				if (settingAd != null && activity != null) {
					bannerContainer.setVisibility(View.VISIBLE);
					settingAd.show(activity);
				}
			}
		});
		settingAd.load();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToParent is false because the fragment framework attaches the returned root
		// itself.
		binding = FragmentSettingBrightBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (!ClickGuard.isBlocked()) {
			loadBannerAd();
		}
	}
}
