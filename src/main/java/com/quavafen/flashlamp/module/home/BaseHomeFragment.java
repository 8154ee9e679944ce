/*
 * Runs the home tab's banner pager and three ad slots for a subclass that supplies the pager, the
 * indicator container, the bottom ad container and the default page. onViewCreated sets up the
 * pager, starts a five-second auto-advance timer, and requests the top, bottom and deferred ads
 * unless ClickGuard.isBlocked() reports true. A loaded top ad becomes the pager's second page, and
 * the bottom ad renders into the subclass container. The deferred ad is shown only while the
 * fragment is visible, has stayed resumed for one second, and adShowEnabled is true. Loading flags
 * and the deferredAd field keep each slot to one request at a time.
 */
package com.quavafen.flashlamp.module.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.home.widget.TopBannerAdStyle;
import com.tools.base.widgets.HomeBottomBannerAdStyle;
import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.xmiles.sceneadsdk.adcore.ad.listener.AdListener;
import com.xmiles.sceneadsdk.adcore.ad.view.style.BannerStyle;
import com.xmiles.sceneadsdk.adcore.core.AdWorker;
import com.xmiles.sceneadsdk.adcore.core.AdWorkerParams;
import com.xmiles.sceneadsdk.base.common.ad.SceneAdRequest;
import com.xmiles.tool.base.fragment.AbstractFragment;
import com.xmiles.tool.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import unnamed.ClickGuard;
import unnamed.EventTracker;

public abstract class BaseHomeFragment<VB extends ViewBinding> extends AbstractFragment<VB> {
	/**
	 * Static, so it is shared by every instance; while false, a loaded deferred ad is held and not
	 * shown.
	 */
	public static boolean adShowEnabled = true;

	private AdWorker topBannerAd;
	private AdWorker bottomBannerAd;
	private AdWorker deferredAd;
	private PagerAdapter pagerAdapter;

	/**
	 * Becomes true only after the fragment has stayed resumed for one second, and onPause clears
	 * it at once.
	 */
	private boolean resumed = false;
	/**
	 * Set before a request and cleared in both the loaded and failed callbacks, so repeated
	 * visibility changes cannot stack requests for the same slot.
	 */
	private boolean topBannerLoading = false;
	private boolean bottomBannerLoading = false;

	/**
	 * A single thread drives the banner timer only; onDestroyView replaces it because a shut-down
	 * executor accepts no new tasks.
	 */
	ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

	/**
	 * Backing list for the pager adapter: index 0 holds the default view, and index 1 holds the
	 * top ad page once one has loaded.
	 */
	private final List<View> bannerViews = new ArrayList<>();

	/**
	 * Kept in a field so onPause removes the same Runnable instance that onResume posted.
	 */
	Runnable resumeTask = this::onResumeDelayed;

	/**
	 * Called both from onResumeDelayed and on becoming visible, so whichever condition is met last
	 * triggers the show; clearing the field afterwards lets loadDeferredAd request a new ad later.
	 */
	private void showDeferredAd() {
		if (deferredAd != null && getUserVisibleHint() && resumed && adShowEnabled && deferredAd.isLoaded()) {
			deferredAd.show(getActivity());
			deferredAd = null;
		}
	}

	/**
	 * A non-null deferredAd means a load is pending or an ad is loaded but not yet shown, so no
	 * second request is made. A failed load clears it.
	 */
	private void loadDeferredAd() {
		if (deferredAd != null) {
			return;
		}
		AdWorkerParams params = new AdWorkerParams();
		params.setBannerContainer(null);
		deferredAd = new AdWorker(getActivity(), new SceneAdRequest("11002"), params, new com.xmiles.sceneadsdk.adcore.ad.listener.AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Same gate as showDeferredAd, plus an activity check; if it fails now, the loaded
				// ad stays in deferredAd until showDeferredAd passes the gate.
				if (deferredAd != null && getActivity() != null && getUserVisibleHint() && resumed && adShowEnabled) {
					deferredAd.show(getActivity());
					deferredAd = null;
				}
			}

			@Override
			public void onAdFailed(String s) {
				super.onAdFailed(s);
				// Cleared so that a later loadDeferredAd can request again.
				deferredAd = null;
			}
		});
		deferredAd.load();
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
		// Removing the pending task means a pause within the first second after resuming leaves
		// resumed false.
		ThreadUtils.removeCallbacks(resumeTask);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The 1000 ms delay means resumed turns true only if the fragment stays resumed that long.
		ThreadUtils.postDelayed(resumeTask, 1000);
	}

	private void onResumeDelayed() {
		resumed = true;
		showDeferredAd();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupPager();
		// The pager is always set up, while the ad requests depend on ClickGuard.
		if (!ClickGuard.isBlocked()) {
			loadTopBannerAd();
			loadBottomBannerAd();
			loadDeferredAd();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			EventTracker.trackEvent("\u6765\u7535\u95ea");

			// Unlike onViewCreated, this never starts a deferred load; it only shows one that has
			// already loaded.
			if (!ClickGuard.isBlocked() && getActivity() != null) {
				loadTopBannerAd();
				loadBottomBannerAd();
				showDeferredAd();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The view's timer stops with it; a recreated view schedules its own on a new one.
		scheduler.shutdownNow();
		scheduler = Executors.newScheduledThreadPool(1);
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	private void setupPager() {
		getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				ViewGroup container = getIndicatorContainer();
				if (container != null) {
					for (int i = 0; i < container.getChildCount(); i++) {
						// The selected page's indicator is drawn at full opacity and the others at
						// 0.6, which requires indicator child i to match page i.
						container.getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		setupBanners();
		// The first tick runs at once (delay 0) and then every 5000 ms on the scheduler thread,
		// which hands the pager change to ThreadUtils.post.
		scheduler.scheduleAtFixedRate(this::postAdvanceBanner, 0, 5000, TimeUnit.MILLISECONDS);
	}

	private void setupBanners() {
		// The default view is always index 0; an ad page, when present, sits at index 1. A recreated
		// view starts from its own pages; the old ones still belong to the old pager.
		bannerViews.clear();
		bannerViews.add(createDefaultBannerView());

		pagerAdapter = new PagerAdapter() {
			@Override
			public int getCount() {
				return bannerViews.size();
			}

			@Override
			public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
				return view == object;
			}

			@NotNull
			@Override
			public Object instantiateItem(@NotNull ViewGroup container, int position) {
				// The same View objects from bannerViews are added and removed, so destroyItem
				// must detach a page before it can be instantiated again.
				View view = bannerViews.get(position);
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
				container.removeView((View) object);
			}

			@Override
			public int getItemPosition(@NonNull Object object) {
				// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, which
				// is needed because bannerViews pages are removed and replaced.
				return POSITION_NONE;
			}
		};
		getViewPager().setAdapter(pagerAdapter);
	}

	protected abstract ViewGroup getIndicatorContainer();

	protected abstract ViewPager getViewPager();
	protected abstract ViewGroup getBottomBannerContainer();

	protected abstract View createDefaultBannerView();

	private void loadBottomBannerAd() {
		if (bottomBannerLoading) {
			return;
		}
		bottomBannerLoading = true;
		final Activity activity = getActivity();
		AdWorkerParams params = new AdWorkerParams();
		// The custom style's close button hides the whole bottom container.
		params.setCusStyleRenderFactory(this::createBottomBannerStyle);
		params.setBannerContainer(getBottomBannerContainer());
		bottomBannerAd = new AdWorker(activity, new SceneAdRequest("20005"), params, new AdListener() {
			@Override
			public void onAdClicked() {
				EventTracker.trackClick("\u6765\u7535\u95eaTAB", "\u5e95\u90e8\u4fe1\u606f\u6d41\u5e7f\u544a", "19");
			}

			@Override
			public void onAdFailed(String s) {
				super.onAdFailed(s);
				bottomBannerLoading = false;
			}

			@Override
			public void onAdLoaded() {
				bottomBannerLoading = false;
				if (bottomBannerAd != null && activity != null && getBottomBannerContainer() != null) {
					// Emptied before show, so a newly loaded ad replaces the previous one rather
					// than stacking under it.
					getBottomBannerContainer().removeAllViews();
					getBottomBannerContainer().setVisibility(View.VISIBLE);
					bottomBannerAd.show(activity);
				}
			}
		});
		bottomBannerAd.load();
	}

	private void hideBottomBanner() {
		getBottomBannerContainer().setVisibility(View.GONE);
	}


	private BannerStyle createBottomBannerStyle(int adStyle, Context context, ViewGroup container, NativeAd nativeAd) {
		HomeBottomBannerAdStyle style = new HomeBottomBannerAdStyle(context, container);
		style.setOnCloseListener(this::hideBottomBanner);
		return style;
	}

	/**
	 * Each request inflates a fresh home_banner_ad page, and that page enters the pager only once
	 * its ad loads.
	 */
	private void loadTopBannerAd() {
		if (topBannerLoading) {
			return;
		}
		topBannerLoading = true;
		final ViewGroup bannerView = (ViewGroup) getLayoutInflater().inflate(R.layout.home_banner_ad, null);
		final FrameLayout adContainer = bannerView.findViewById(R.id.fl_ad_container);
		final Activity activity = getActivity();
		AdWorkerParams params = new AdWorkerParams();
		// The lambda binds this request's page, so its close button removes exactly that page.
		params.setCusStyleRenderFactory((adStyle, context, container, nativeAd) -> createTopBannerStyle(bannerView, adStyle, context, container, nativeAd));
		params.setBannerContainer(adContainer);
		topBannerAd = new AdWorker(activity, new SceneAdRequest("20001"), params, new AdListener() {
			@Override
			public void onAdClicked() {
				EventTracker.trackClick("\u6765\u7535\u95eaTAB", "\u5934\u90e8\u4fe1\u606f\u6d41\u5e7f\u544a", "12");
			}

			@Override
			public void onAdFailed(String s) {
				super.onAdFailed(s);
				topBannerLoading = false;
			}

			@Override
			public void onAdLoaded() {
				topBannerLoading = false;
				if (topBannerAd != null && activity != null && getIndicatorContainer() != null) {
					// Keeps at most two pages: for example, [default, oldAd] becomes [default],
					// then [default, newAd].
					if (bannerViews.size() >= 2) { // 移除原来的广告
						bannerViews.remove(bannerViews.size() - 1);
					}
					bannerViews.add(bannerView);
					pagerAdapter.notifyDataSetChanged();
					adContainer.setVisibility(View.VISIBLE);
					getIndicatorContainer().setVisibility(View.VISIBLE);
					topBannerAd.show(activity);
				}
			}
		});
		topBannerAd.load();
	}

	private BannerStyle createTopBannerStyle(final ViewGroup parentContainer, int adStyle, Context context, ViewGroup container, NativeAd nativeAd) {
		TopBannerAdStyle style = new TopBannerAdStyle(context, container);
		style.setOnCloseListener(() -> removeBannerView(parentContainer));
		return style;
	}

	private void removeBannerView(ViewGroup bannerView) {
		// Moves to the default page before removal, so the current item is never the page being
		// dropped.
		getViewPager().setCurrentItem(0);
		// remove(Object) drops this page if it is still listed; if a newer ad has already replaced
		// it, the list stays unchanged.
		bannerViews.remove(bannerView);
		// INVISIBLE hides the indicators but keeps their layout space.
		getIndicatorContainer().setVisibility(View.INVISIBLE);
		pagerAdapter.notifyDataSetChanged();
	}

	private void postAdvanceBanner() {
		ThreadUtils.post(this::advanceBanner);
	}

	private void advanceBanner() {
		// With a single page, there is nothing to rotate.
		if (getViewPager() == null || pagerAdapter.getCount() <= 1) {
			return;
		}
		// Wraps around: with two pages, the current item goes 0, 1, 0, 1 and so on.
		if (getViewPager().getCurrentItem() + 1 < bannerViews.size()) {
			getViewPager().setCurrentItem(getViewPager().getCurrentItem() + 1);
		}
		else {
			getViewPager().setCurrentItem(0);
		}
	}
}
