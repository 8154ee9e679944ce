/*
 * Home tab screen. initView, called from onCreateView, sets up the five module switch rows, a tip
 * area, a message ViewPager and a scroll view with a fading top bar and a scroll-to-bottom button.
 * When the app is not ad-free it also requests popup, header and bottom ads. A single-thread
 * scheduler advances the pager every 5 s on the UI thread. Ads are requested again each time the
 * tab becomes visible, with loading flags or popupAd preventing overlapping requests. EventBus
 * events update module state and hide the tip. binding is null after onDestroyView, and the
 * asynchronous callbacks check it before touching views.
 */
package com.quavafen.flashlamp.module.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavafen.base.ui.BaseFragment;
import com.quavafen.base.wallpaper.WallpaperState;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.databinding.FragmentHomeBinding;
import com.quavafen.flashlamp.module.home.adapter.BaseModuleSwitchAdapter;
import com.quavafen.flashlamp.module.home.widget.HomeHeaderBannerAdStyle;
import com.quavafen.flashlamp.module.home.widget.ObservableScrollView;
import com.quavafen.flashlamp.module.main.MainActivity;
import com.quavafen.flashlamp.module.permission.summary.PermissionSummaryActivity;
import com.quavafen.flashlamp.module.wallpaper.MyWallpaperService;
import com.quavafen.flashlamp.module.wallpaper.WallpaperSettingHelper;
import com.tools.base.widgets.HomeBottomBannerAdStyle;
import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.xmiles.sceneadsdk.adcore.ad.listener.AdListener;
import com.xmiles.sceneadsdk.adcore.core.AdWorkerParams;
import com.xmiles.sceneadsdk.adcore.core.AdWorker;
import com.xmiles.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppStatus;
import unnamed.BaseAdStyle;
import unnamed.ConfigManager;
import unnamed.ModuleSwitchEvent;
import unnamed.ModuleSwitchItem;
import unnamed.PermissionGrantEvent;
import unnamed.PermissionManager;
import unnamed.StatHelper;
import unnamed.ThreadUtils;

public class HomeFragment extends BaseFragment implements ObservableScrollView.ScrollViewListener {

    private FragmentHomeBinding binding;
    private BaseModuleSwitchAdapter moduleAdapter;
    private PagerAdapter pagerAdapter;
    private AdWorker headerAd;
    private AdWorker bottomAd;

    /**
     * Backing list for the message pager. Index 0 is the message banner, and index 1, when
     * present, is the header ad view.
     */
    private final List<View> messageViews = new ArrayList<>();

    /**
     * Set while a request is in flight and cleared in onAdLoaded or onAdFailed, so repeated
     * visibility changes do not start parallel loads.
     */
    private boolean headerAdLoading = false;
    private boolean bottomAdLoading = false;
    private int topThreshold;
    private int bottomThreshold;
    /**
     * Record which side of each scroll threshold was last seen, so the fade and slide animations
     * run only when a threshold is crossed and not on every scroll event.
     */
    private boolean topVisible = true;
    private boolean bottomVisible = true;

    /**
     * Replaced with a fresh executor in onDestroyView, because a shut-down executor cannot
     * schedule again.
     */
    ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private void setupMessagePager() {
        View messageView = LayoutInflater.from(getActivity()).inflate(R.layout.home_banner_message, null);
        if (TextUtils.equals("flashpeace", "flashlamp")) {
            messageView.setOnClickListener(this::onPermissionGuideClick);
        }
        // A recreated view starts from its own pages; the old ones still belong to the old pager.
        messageViews.clear();
        messageViews.add(messageView);
        // The pager shows the View objects from messageViews directly. destroyItem detaches a view
        // so that instantiateItem can add the same View again later.
        pagerAdapter = new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return messageViews.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View item = messageViews.get(position);
                container.addView(item);
                return item;
            }

            // POSITION_NONE makes notifyDataSetChanged rebuild every page, which is required
            // because header ads add and remove entries in messageViews.
            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };
        binding.vpMessage.setAdapter(pagerAdapter);
    }

    private void initModuleSwitch() {
        moduleAdapter = new BaseModuleSwitchAdapter(getActivity());
        refreshModuleList();
    }

    private AdWorker popupAd;

    private void initView() {
        topThreshold = (int) getResources().getDimension(R.dimen.base_dp_50);
        bottomThreshold = (int) getResources().getDimension(R.dimen.base_dp_50);
        // The permission tip takes priority. The wallpaper guide replaces the tip's content only
        // when the permission tip is not shown, wallpaper guidance is enabled and no live
        // wallpaper is active.
        if (!AppStatus.isAdFree() && !AppStatus.isTipHidden() && !PermissionManager.getInstance().hasAllPermissions(getActivity())) {
            binding.layoutTip.getRoot().setVisibility(View.VISIBLE);
            binding.layoutTip.getRoot().setOnClickListener(this::onTipClick);
        } else if (!AppStatus.isAdFree() && ConfigManager.getInstance().isWallpaperGuideEnabled() && !WallpaperState.isEnabled() && !WallpaperSettingHelper.INSTANCE.isAppWallpaperActive()) {
            // 未开启动态壁纸
            binding.layoutTip.getRoot().removeAllViews();
            View view = getLayoutInflater().inflate(R.layout.item_home_wallpaper_guide, null, false);
            binding.layoutTip.getRoot().addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            binding.layoutTip.getRoot().setVisibility(View.VISIBLE);
            binding.layoutTip.getRoot().setOnClickListener(this::onWallpaperGuideClick);
        }
        initModuleSwitch();
        binding.vpMessage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Highlights the current indicator dot at full alpha and dims the others to 0.6.
            @Override
            public void onPageSelected(int position) {
                if (binding == null) return;
                for (int i = 0; i < binding.llIndicator.getChildCount(); i++) {
                    binding.llIndicator.getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.scrollView.setScrollViewListener(this);
        binding.scrollView.scrollTo(0, 0);
        // Runs on every layout pass. The button shows only if the content exceeds the viewport by
        // more than bottomThreshold: for example, a 1000 px viewport, 1200 px content and a 150 px
        // threshold give 1000 < 1050, so the button is visible.
        binding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (binding == null) return;
                int viewportHeight = binding.scrollView.getHeight();
                int contentHeight = binding.scrollView.getChildAt(0).getMeasuredHeight();
                if (viewportHeight < contentHeight - bottomThreshold) {
                    binding.ivScrollBottom.setVisibility(View.VISIBLE);
                } else {
                    binding.ivScrollBottom.setVisibility(View.GONE);
                }
            }
        });
        binding.ivScrollBottom.setOnClickListener(this::scrollToBottom);
        setupMessagePager();
        // Starts immediately and fires every 5000 ms. The tick runs on the executor thread, so it
        // hops to the UI thread before touching the pager.
        scheduler.scheduleAtFixedRate(this::onAutoScrollTick, 0, 5000, TimeUnit.MILLISECONDS);

        if (!AppStatus.isAdFree()) {
            loadPopupAd();
            loadHeaderAd();
            loadBottomAd();
        }
    }

    private void onAutoScrollTick() {
        ThreadUtils.runOnUiThread(this::scrollToNextPage);
    }

    /**
     * Wraps from the last page to the first: with two pages, 0 → 1 → 0. It skips when the view is
     * gone or there is only one page.
     */
    private void scrollToNextPage() {
        if (binding == null || pagerAdapter.getCount() <= 1) return;
        if (binding.vpMessage.getCurrentItem() + 1 < messageViews.size()) {
            binding.vpMessage.setCurrentItem(binding.vpMessage.getCurrentItem() + 1);
        } else {
            binding.vpMessage.setCurrentItem(0);
        }
    }

    private void scrollToBottom(View view) {
        ScrollView scrollView = binding.scrollView;
        // The largest useful scroll offset is the content height minus the viewport height.
        int maxScroll = scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getHeight();
        scrollView.scrollTo(0, maxScroll);
    }

    /**
     * Called when the tab becomes visible. A popupAd still held is passed on here when it is
     * loaded, then cleared so loadPopupAd can create another.
     */
    private void showPendingPopupAd() {
        if (popupAd != null && popupAd.isLoaded()) {
            popupAd.show(getActivity());
            popupAd = null;
        }
    }

    /**
     * The bottom ad renders into flBottomAd through createBottomAdStyle. The activity is captured
     * at request time and used again when the ad loads.
     */
    private void loadBottomAd() {
        if (bottomAdLoading) return;
        bottomAdLoading = true;
        final Activity activity = getActivity();
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setCusStyleRenderFactory((styleId, context, parentView, ad) -> createBottomAdStyle(styleId, context, parentView, ad));
        adWorkerParams.setBannerContainer(binding.flBottomAd);
        bottomAd = new AdWorker(activity, new SceneAdRequest("20005"), adWorkerParams, new AdListener() {
            @Override
            public void onAdLoaded() {
                bottomAdLoading = false;
                // The load can finish after the view was destroyed or the fragment detached, so
                // the result is dropped then; the flag is still cleared above.
                if (bottomAd == null || activity == null || binding == null) return;
                binding.flBottomAd.removeAllViews();
                binding.flBottomAd.setVisibility(View.VISIBLE);
                bottomAd.show(activity);
                refreshBottomLayout();
            }


            @Override
            public void onAdClicked() {
                StatHelper.trackClick("来电闪TAB", "底部信息流广告", "19");
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                bottomAdLoading = false;
            }
        });
        bottomAd.load();
    }

    private void refreshBottomLayout() {
    }

    /**
     * Closing the bottom ad hides its container but leaves bottomAd in place.
     */
    private BaseAdStyle createBottomAdStyle(int styleId, Context context, ViewGroup parentView, NativeAd ad) {
        HomeBottomBannerAdStyle style = new HomeBottomBannerAdStyle(context, parentView);
        style.setOnCloseListener(this::hideBottomBanner);
        return style;
    }

    private void hideBottomBanner() {
        binding.flBottomAd.setVisibility(View.GONE);
    }

    /**
     * Each request inflates its own banner page; the ad renders into that page's container, and
     * the page joins the pager only once loaded.
     */
    private void loadHeaderAd() {
        if (headerAdLoading) return;
        headerAdLoading = true;
        final ViewGroup bannerView = (ViewGroup) getLayoutInflater().inflate(R.layout.home_banner_ad, null);
        final FrameLayout adContainer = bannerView.findViewById(R.id.fl_ad_container);
        final Activity activity = getActivity();
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setCusStyleRenderFactory((styleId, context, parentView, ad) -> createHeaderAdStyle(bannerView, styleId, context, parentView, ad));
        adWorkerParams.setBannerContainer(adContainer);
        headerAd = new AdWorker(activity, new SceneAdRequest("20001"), adWorkerParams, new AdListener() {
            @Override
            public void onAdLoaded() {
                headerAdLoading = false;
                if (headerAd == null || activity == null || binding == null) return;
                // Keeps at most one ad page: [message, oldAd] becomes [message, newAd], and
                // [message] becomes [message, ad].
                if (messageViews.size() >= 2) {
                    messageViews.remove(messageViews.size() - 1);
                }
                messageViews.add(bannerView);
                pagerAdapter.notifyDataSetChanged();
                adContainer.setVisibility(View.VISIBLE);
                binding.llIndicator.setVisibility(View.VISIBLE);
                headerAd.show(activity);
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                headerAdLoading = false;
            }

            @Override
            public void onAdClicked() {
                StatHelper.trackClick("来电闪TAB", "头部信息流广告", "12");
            }
        });
        headerAd.load();
    }

    /**
     * Closing removes exactly the banner page created with this request.
     */
    private BaseAdStyle createHeaderAdStyle(ViewGroup bannerView, int styleId, Context context, ViewGroup parentView, NativeAd ad) {
        HomeHeaderBannerAdStyle style = new HomeHeaderBannerAdStyle(context, parentView);
        style.setOnCloseListener(() -> removeAdView(bannerView));
        return style;
    }

    /**
     * Posted 300 ms after the slide-out animation starts. It hides the button only if the scroll
     * is still near the bottom, so scrolling back up within that time does not hide the button
     * that was just shown again.
     */
    private void hideFloatingButton() {
        if (binding == null) return;
        if (bottomVisible) {
            binding.ivScrollBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Returns to page 0 before removing the ad page, so the pager is not left on a position that
     * is about to disappear.
     */
    private void removeAdView(ViewGroup bannerView) {
        binding.vpMessage.setCurrentItem(0);
        messageViews.remove(bannerView);
        binding.llIndicator.setVisibility(View.INVISIBLE);
        pagerAdapter.notifyDataSetChanged();
    }

    private void loadPopupAd() {
        // Only one popup request runs at a time; popupAd is cleared once used or failed, which
        // allows the next request.
        if (popupAd != null) return;
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(null);
        // Assigned before load so that the listener can test popupAd and clear it when the ad is
        // shown.
        popupAd = new AdWorker(getActivity(), new SceneAdRequest("11002"), adWorkerParams, new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The popup is used only while the tab is visible to the user; otherwise popupAd
                // stays set for showPendingPopupAd.
                if (popupAd != null && getActivity() != null && getUserVisibleHint()) {
                    popupAd.show(getActivity());
                    popupAd = null;
                }
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                popupAd = null;
            }
        });
        popupAd.load();
    }

    /**
     * Binds the five fixed row layouts to adapter positions 0–4 with new holders each time. It
     * runs on init, on every onResume and after a permission grant, which picks up changes made
     * elsewhere.
     */
    private void refreshModuleList() {
        if (moduleAdapter == null) return;
        moduleAdapter.bindView(new BaseModuleSwitchAdapter.ViewHolder(binding.layoutModuleFirst.getRoot()), 0);
        moduleAdapter.bindView(new BaseModuleSwitchAdapter.ViewHolder(binding.layoutModuleSecond.getRoot()), 1);
        moduleAdapter.bindView(new BaseModuleSwitchAdapter.ViewHolder(binding.layoutModuleThird.getRoot()), 2);
        moduleAdapter.bindView(new BaseModuleSwitchAdapter.ViewHolder(binding.layoutModuleFourth.getRoot()), 3);
        moduleAdapter.bindView(new BaseModuleSwitchAdapter.ViewHolder(binding.layoutModuleFifth.getRoot()), 4);
    }

    private void onTipClick(View view) {
        // Assumes the host activity is MainActivity and would throw ClassCastException under any
        // other host.
        if (getActivity() == null) return;
        ((MainActivity) getActivity()).showPermissionGuide(false);
    }

    /**
     * When the scroll position crosses topThreshold, the top bar fades out near the top and in
     * below it. Near the bottom, the scroll-to-bottom button slides 150 px down and is then
     * hidden. For example, with 2000 px content, an 800 px viewport and t = 1100, 2000 − 1100 −
     * 800 = 100, which is below a larger bottomThreshold, so the button slides away.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
        int height = binding.scrollView.getChildAt(0).getMeasuredHeight();
        if (t < topThreshold) {
            if (!topVisible) {
                topVisible = true;
                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.topBar, "alpha", 1, 0);
                animator.setDuration(300).start();
            }
        } else {
            if (topVisible) {
                topVisible = false;
                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.topBar, "alpha", 0, 1);
                animator.setDuration(300).start();
            }
        }
        if (height - t - binding.scrollView.getHeight() < bottomThreshold) {
            if (!bottomVisible) {
                bottomVisible = true;
                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.ivScrollBottom, "translationY", 0, 150);
                animator.setDuration(300).start();
                binding.ivScrollBottom.postDelayed(this::hideFloatingButton, 300);
            }
        } else {
            if (bottomVisible) {
                bottomVisible = false;
                binding.ivScrollBottom.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.ivScrollBottom, "translationY", 150, 0);
                animator.setDuration(300).start();
            }
        }
    }

    private void onWallpaperGuideClick(View view) {
        if (getActivity() == null) return;
        StatHelper.trackEvent("壁纸设置页面展示", "首页设置引导", false);
        WallpaperSettingHelper.INSTANCE.openWallpaperChooser(getActivity(), MyWallpaperService.LIVE_WALLPAPER_REQUEST_CODE);
    }

    private void onPermissionGuideClick(View view) {
        StatHelper.trackClick("来电闪TAB", "权限设置教程banner图", "11");
        startActivity(new Intent(getActivity(), PermissionSummaryActivity.class));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that pending posts, layout listeners and ad callbacks see that the view is
        // gone.
        binding = null;
        // The view's timer stops with it; a recreated view schedules its own on a new one.
        scheduler.shutdownNow();
        scheduler = Executors.newScheduledThreadPool(1);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshModuleList();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Subscribe
    public void moduleSwitchChange(ModuleSwitchEvent event) {
        if (moduleAdapter == null) return;
        if (moduleAdapter.moduleList == null) return;
        for (ModuleSwitchItem module : moduleAdapter.moduleList) {
            if (TextUtils.equals(module.type, event.type)) {
                if (module.enabled != event.enabled) {
                    module.enabled = event.enabled;
                    return;
                }
            }
        }
    }

    /**
     * Delivered on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void permissionGrant(PermissionGrantEvent event) {
        binding.layoutTip.getRoot().setVisibility(View.GONE);
        refreshModuleList();
    }

    /**
     * getActivity can be null when the hint is set before attach, so ads are only requested once
     * attached. The loading flags turn repeat calls into no-ops while a request is pending.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            StatHelper.trackPageShow("来电闪");
            if (!AppStatus.isAdFree() && getActivity() != null) {
                loadHeaderAd();
                loadBottomAd();
                showPendingPopupAd();
            }
        }
    }

}
