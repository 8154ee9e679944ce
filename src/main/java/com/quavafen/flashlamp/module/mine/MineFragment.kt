/*
 * Builds the settings tab. onCreateView inflates the layout, and bindViews keeps its rows, shows
 * or hides the logout row from a switch, and wires click handlers that log an event and then open
 * a web page route, the about screen or the logout flow. onViewCreated runs after that and calls
 * setupAds, which starts a preload ad and builds the params that put the info-flow ad into the
 * container. Each time setUserVisibleHint reports the tab visible, a preload ad that has already
 * loaded is shown, a fresh info-flow ad is requested and a page view is logged. onDestroyView
 * clears the view cache and destroys the info-flow ad.
 */
package com.quavafen.flashlamp.module.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.base.ui.BaseFragment
import com.quavafen.base.utils.StatusBarUtils
import com.quavafen.flashlamp.R
import com.xmiles.sceneadsdk.adcore.ad.listener.AdListener
import com.xmiles.sceneadsdk.adcore.core.AdWorker
import com.xmiles.sceneadsdk.adcore.core.AdWorkerParams
import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk
import com.xmiles.sceneadsdk.base.common.ad.SceneAdRequest
import unnamed.AppSwitches
import unnamed.StatisticsHelper
import unnamed.ToastHelper
import unnamed.WebPages

class MineFragment : BaseFragment() {

    /**
     * These view fields are set only by bindViews; the click wiring uses safe calls, so a row that
     * is still null gets no listener.
     */
    private var settingFeedback: LinearLayout? = null
    private var settingPrivate: LinearLayout? = null
    private var settingProtocol: LinearLayout? = null
    private var settingAbout: TextView? = null
    private var settingLogout: LinearLayout? = null
    private var adContainer: FrameLayout? = null
    private var viewLine3: View? = null
    private var fakeStatusBar: View? = null

    // 信息流广告
    private var infoFlowAd: AdWorker? = null

    // 预加载广告
    private var preloadAd: AdWorker? = null

    // 广告参数
    private var adParams: AdWorkerParams? = null

    /**
     * Acts only when preloadAd exists and isLoaded() is true; the field is then cleared so the same
     * object is not handled twice.
     */
    private fun showPendingPreloadAd() {
        if (preloadAd != null && preloadAd!!.isLoaded()) {
            preloadAd!!.show(activity)
            preloadAd = null
        }
    }

    /**
     * loadInfoFlowAd reads adParams, so the info-flow ad is placed into adContainer only once this
     * has run; the preload ad builds its own params and does not depend on this.
     */
    private fun setupAds() {
        if (!AppSwitches.isAdDisabled()) {
            loadPreloadAd()
        }
        adParams = AdWorkerParams().apply {
            setBannerContainer(adContainer)
        }
    }

    /**
     * With a null view the fields keep their previous values, but the logout and status bar steps
     * below still run.
     */
    private fun bindViews(view: View?) {
        if (view != null) {
            settingFeedback = view.findViewById(R.id.setting_feedback)
            settingPrivate = view.findViewById(R.id.setting_private)
            settingProtocol = view.findViewById(R.id.setting_protocol)
            settingAbout = view.findViewById(R.id.setting_about)
            settingLogout = view.findViewById(R.id.setting_logout)
            adContainer = view.findViewById(R.id.fl_ad_container)
            viewLine3 = view.findViewById(R.id.view_line3)
            fakeStatusBar = view.findViewById(R.id.fake_status_bar)
        }
        // The logout row and its divider line are shown or hidden together, based on the same
        // switch.
        updateLogoutViews(AppSwitches.isLogoutEntryEnabled())
        StatusBarUtils.adjustFakeStatusBar(activity, fakeStatusBar)
        // Each handler first logs a click with the tab label, the item label and a fixed code, and
        // then performs its action.
        settingFeedback?.setOnClickListener {
            StatisticsHelper.trackClick("我的TAB", "意见反馈", "13")
        }
        settingPrivate?.setOnClickListener {
            StatisticsHelper.trackClick("我的TAB", "隐私政策", "14")
            // The privacy and protocol rows open the same web route and differ only in title, log
            // label and HTML constant.
            ARouter.getInstance().build("/web/CommonWebViewPage")
                .withString("title", "隐私政策")
                .withString("pageViewLog", "隐私协议")
                .withString("html", WebPages.PRIVACY_POLICY)
                .navigation()
        }
        settingProtocol?.setOnClickListener {
            StatisticsHelper.trackClick("我的TAB", "用户协议", "15")
            ARouter.getInstance().build("/web/CommonWebViewPage")
                .withString("title", "用户协议")
                .withString("pageViewLog", "用户协议")
                .withString("html", WebPages.USER_PROTOCOL)
                .navigation()
        }
        settingAbout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                StatisticsHelper.trackClick("我的TAB", "关于我们", "16")
                startActivity(Intent(activity, AboutActivity::class.java))
            }
        })
        settingLogout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                StatisticsHelper.trackClick("我的TAB", "注销账号", "17")
                // If a logout request is already pending, only a toast is shown; otherwise a page
                // view is logged and the logout page opens.
                if (SceneAdSdk.checkUserLogoutOffline()) {
                    ToastHelper.show(activity, "您已申请注销账号,请等待平台处理")
                } else {
                    StatisticsHelper.trackPageView("注销账号")
                    SceneAdSdk.openLogoutPage(activity)
                }
            }
        })
    }

    /**
     * Swaps ads without a blank gap. If the container holds one view from the previous ad, that
     * view is recorded and the old worker is destroyed. The view is removed only in onAdLoaded,
     * just before the new ad is shown, so if the new load never succeeds, the old view stays in
     * place.
     */
    private fun loadInfoFlowAd() {
        // 记录旧广告视图，新广告加载后移除
        val expressViewList: MutableList<View> = ArrayList()
        // On the first call there is no worker yet, so nothing is recorded and nothing is removed
        // on load.
        if (infoFlowAd != null) {
            infoFlowAd!!.destroy()
            for (i in 0 until adContainer!!.childCount) {
                expressViewList.add(adContainer!!.getChildAt(i))
            }
        }
        infoFlowAd = AdWorker(
            activity, SceneAdRequest("20004"), adParams,
            object : AdListener() {
                override fun onAdClicked() {
                    StatisticsHelper.trackClick("我的TAB", "我的页面信息流广告", "18")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                }

                override fun onAdLoaded() {
                    for (i in expressViewList.indices) {
                        if (adContainer != null) {
                            adContainer!!.removeView(expressViewList[i])
                        }
                    }
                    infoFlowAd?.show(activity)
                }

                override fun onVideoFinish() {
                    super.onVideoFinish()
                }

                override fun onAdShowFailed() {}
            }
        )
        infoFlowAd!!.load()
    }

    /**
     * The early return allows at most one preload worker at a time. The field is cleared only
     * after show, so a later setupAds call starts a new request only after the previous ad has
     * been shown.
     */
    private fun loadPreloadAd() {
        if (preloadAd != null) {
            return
        }
        // Passes no banner container, so this ad is not placed into adContainer.
        preloadAd = AdWorker(
            activity, SceneAdRequest("11003"), AdWorkerParams().apply { setBannerContainer(null) },
            object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Handled here only while the fragment is attached and visible; otherwise
                    // preloadAd is kept, and showPendingPreloadAd handles it once the tab becomes
                    // visible.
                    if (preloadAd != null && activity != null && userVisibleHint) {
                        preloadAd!!.show(activity)
                        preloadAd = null
                    }
                }
            }
        )
        preloadAd!!.load()
    }

    /**
     * Both views must already be bound. GONE is used for hiding, so the hidden rows take no layout
     * space.
     */
    private fun updateLogoutViews(show: Boolean) {
        viewLine3!!.setVisibility(if (show) View.VISIBLE else View.GONE)
        settingLogout!!.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        val view = inflater.inflate(R.layout.fragment_mine, container, false)
        bindViews(view)
        return view
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs after onCreateView, so setupAds sees the adContainer that bindViews found.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAds()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A pending preload ad is shown before a new info-flow load starts; the page view is
        // logged even when ads are disabled.
        if (isVisibleToUser) {
            if (!AppSwitches.isAdDisabled()) {
                showPendingPreloadAd()
                loadInfoFlowAd()
            }
            StatisticsHelper.trackPageView("我的")
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
        infoFlowAd?.destroy()
        // With the field null, the next loadInfoFlowAd treats the container as having no old ad
        // views to remove.
        infoFlowAd = null
    }

    /**
     * Created lazily by getViewById and cleared in onDestroyView, so views from a destroyed
     * hierarchy are not returned.
     */
    private var viewCache: HashMap<Int, View>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * 获取其他的view
     */
    fun getViewById(id: Int): View? {
        viewCache ?: hashMapOf<Int, View>().also { viewCache = it }
        var viewById = viewCache?.get(id)
        // Only successful lookups are cached; an id that is not found is looked up again on the
        // next call.
        if (viewById == null) {
            viewById = this.view?.findViewById(id)
            viewById?.let {
                viewCache?.put(id, it)
            }
        }
        return viewById
    }
}
