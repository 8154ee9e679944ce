/*
 * Keeps a desktop news widget supplied with content, asks the launcher to pin it, and reports
 * widget events to analytics. Once an instance is placed, startAutoRefresh starts two repeating
 * timers. The data timer calls fetchNews, which loads a list through the content SDK, stores it
 * with its fetch time in HotSearchCache and broadcasts an update. The view timer only sends that
 * broadcast, so the widget redraws from the cache. Fetching is gated both on a placed instance and
 * on the stored fetch time being older than the refresh interval.
 */
package com.quavafen.toolwidget.news

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.toolwidget.view.NewsWidget5x2View
import com.quavafen.toolwidget.widgets.NewsAppWidget
import com.xmiles.content.ContentSdk
import com.xmiles.content.info.InfoData
import com.xmiles.content.info.InfoListener
import com.xmiles.content.info.InfoLoader
import com.xmiles.content.info.InfoNativeListener
import com.xmiles.content.info.InfoParams
import com.xmiles.content.info.InfoTextSize
import com.xmiles.tool.statistics.StatisticsUtils
import com.xmiles.tool.utils.DebugUtils
import com.xmiles.tool.utils.LogUtils2

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

import unnamed.HotSearchCache
import unnamed.SchedulerUtils

object NewsWidgetManager {

    const val TAG = "NewsWidgetManager"
    const val EXTRA_NEWS_FROM = "WIDGET_NEWS_FROM_EXTRA" //每日资讯from
    const val ACTION_FROM_KEY = "WIDGET_NEWS_ACTION_FROM"  //每日资讯from
    /**
     * Milliseconds: 30 * 60 * 1000 = 1,800,000. This value is the data timer period and also the
     * minimum age of the cached fetch time before loadNews requests again.
     */
    private var REFRESH_INTERVAL: Long = 30 * 60 * 1000 //资讯30分钟获取一次
    /**
     * Milliseconds: 2 * 60 * 1000 = 120,000. In debug builds startViewRefresh overwrites it with
     * 20,000, and the new value lasts for the rest of the process.
     */
    private var VIEW_REFRESH_DELAY: Long = 2 * 60 * 1000 //资讯2分钟刷新一次 桌面view
    /**
     * Set only after both timers are created, so repeated startAutoRefresh calls add no duplicate
     * subscriptions.
     */
    private var hasStarted = false

    /**
     * Fixes the provider to NewsAppWidget; actionFrom goes to analytics and into the pin callback
     * broadcast.
     */
    @JvmStatic
    fun requestPinNewsWidget(context: Context, actionFrom: String) {
        requestPinAppWidget(context, NewsAppWidget::class.java, actionFrom)
    }

    /**
     * 手动发送广播，更新view
     */
    private fun sendUpdateBroadcast(context: Context?) {
        // The explicit intent targets NewsAppWidget with the view-update action; a null context
        // sends nothing.
        context?.let {
            val updateIntent = Intent(it, NewsAppWidget::class.java)
            updateIntent.action = NewsWidget5x2View.ACTION_UPDATE_VIEW
            it.sendBroadcast(updateIntent)
        }
    }

    /**
     * 缓存是否时效
     */
    @JvmStatic
    fun isCacheValid(): Boolean {
        return HotSearchCache.isValid()
    }

    /**
     * 开始定时更新view
     */
    private fun startViewRefresh(context: Context?) {

        // This must run before interval is built, because the period is read once when the
        // Observable is created.
        if (DebugUtils.isDebug()) {
            VIEW_REFRESH_DELAY = 20 * 1000 //20秒刷新一次view
        }

        // The first tick comes after 1,000 ms and then every VIEW_REFRESH_DELAY ms; the emitted
        // tick count is cast but otherwise unused.
        Observable.interval(1000, VIEW_REFRESH_DELAY, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(SchedulerUtils.io())
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(t: Any) {
                        onViewTick((t as Number).toLong())
                    }

                    fun onViewTick(t: Long) {
                        LogUtils2.d(TAG, "===资讯widget 2分钟到达，开始刷新view===")
                        sendUpdateBroadcast(context)
                    }
                })

    }

    /**
     * 开始 自动刷新数据
     */
    private fun startDataRefresh(context: Context?) {

        // The first tick comes after 1,000 ms and then every REFRESH_INTERVAL ms; loadNews may
        // still decline a tick when the cached fetch time is too recent.
        Observable.interval(1000, REFRESH_INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(SchedulerUtils.io())
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(t: Any) {
                        onRefreshTick((t as Number).toLong())
                    }


                    fun onRefreshTick(t: Long) {
                        LogUtils2.d(TAG, "===资讯widget 首次或者30分钟到达，开始刷新资讯数据")
                        fetchNews(context)
                    }

                })
    }

    /**
     * Logs the first item's title and image, which appear as the text "null" for a null or empty
     * list. The list is cached only when it is non-null, though an empty list is still stored. A
     * failed load passes null, so the fetch time stays old and the next data tick retries. The
     * broadcast follows the saves, so the redraw reads the new cache.
     */
    fun fetchNews(context: Context?) {
        loadNews(context) {

            val sb = StringBuilder()
            sb.append("成功拿取到资讯数据").append(it?.firstOrNull()?.hotTitle)
            LogUtils2.d(TAG, sb.toString())
            sb.clear()
            sb.append("成功拿取到资讯数据image").append(it?.firstOrNull()?.hotImage)
            LogUtils2.d(TAG, sb.toString())

            it?.run {
                HotSearchCache.saveData(JSON.toJSONString(this))
                HotSearchCache.saveTime(System.currentTimeMillis())
                LogUtils2.d(TAG, "====缓存资讯数据以及获取数据时间===")
                sendUpdateBroadcast(context)
            }

        }

    }

    /**
     * 主动启动刷新
     */
    @JvmStatic
    fun startAutoRefresh(context: Context?) {
        // With no placed instance, neither timer starts and hasStarted stays false, so a later
        // call made after the user adds the widget can still start them.
        if (!hasWidgetAdd(context, NewsAppWidget::class.java)) {//没有添加widget不处理
            LogUtils2.d(TAG, "资讯widget 没有添加过，不进行监听")
            return
        }


        if (!hasStarted) {
            startDataRefresh(context)
            startViewRefresh(context)
            hasStarted = true
        }
    }

    /**
     * 主动pin
     */
    private fun requestPinAppWidget(context: Context, providerClazz: Class<*>, from: String) {
        // This event is recorded on every call, even below API 26, where nothing else happens.
        trackWidgetSetting("调用widget设置弹窗", widgetSource = from)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager = AppWidgetManager.getInstance(context.applicationContext)
            val widget = ComponentName(context, providerClazz)
            val extra = Bundle()
            // 	判断launcher是否支持请求固定的窗口小部件API，返回true不代表一定能添加成功。
            // 	如果在添加时用户点击了取消按钮也还是会无法添加
            if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported) {
                StatisticsUtils.trackEvent("调用添加资讯widget成功", "")
                // The callback is a broadcast back to the provider class with ACTION_FROM_KEY as
                // its action and the source in EXTRA_NEWS_FROM, so the source reaches the provider
                // when the launcher reports a successful pin.
                val pinnedWidgetCallbackIntent = Intent(context, providerClazz)
                pinnedWidgetCallbackIntent.action = ACTION_FROM_KEY
                pinnedWidgetCallbackIntent.putExtra(EXTRA_NEWS_FROM, from)
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras, so the callback carries the source of the latest request.
                val pinnedWidgetCallbackPendingIntent = PendingIntent.getBroadcast(
                        context,
                        0,
                        pinnedWidgetCallbackIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                )
                appWidgetManager.requestPinAppWidget(widget, extra, pinnedWidgetCallbackPendingIntent)
            } else {
                trackWidgetSetting("调用widget设置弹窗失败", widgetSource = from)
            }
        }
    }

    /**
     * Returns without calling the listener when the interval has not elapsed or no widget is
     * placed. Otherwise loading has two stages: the SDK hands back a loader and channel list, then
     * data is loaded for the first channel. An error at either stage calls the listener with null.
     */
    private fun loadNews(context: Context?, listener: ((List<InfoData>?) -> Unit)? = null) {

        // Example: a fetch made 1,000,000 ms ago returns early here, and so does one made exactly
        // 1,800,000 ms ago, because the check is strictly greater; at 1,800,001 ms loading
        // proceeds.
        if (!isRefreshIntervalElapsed()) {
            LogUtils2.d(TAG, "====不满足间隔时间获取资讯数据===")
            return
        }

        if (!hasWidgetAdd(context, NewsAppWidget::class.java)) {
            LogUtils2.d(TAG, "====没有添加过widget，不获取数据===")
            return
        }

        val params = InfoParams.newBuilder("8")
                .pageSize(20)
                .requestTimeout(10000)
                .darkMode(false)
                .textSize(InfoTextSize.NORMAL)
                .listener(object : InfoListener {
                    override fun onLoadedError(message: String?) {
                        listener?.invoke(null)
                    }

                    override fun onLoaded(infoLoader: InfoLoader, channels: List<String>?) {
                        // A null or empty channel list falls back to the same value given to the
                        // builder.
                        val channel = channels?.firstOrNull() ?: "8"
                        infoLoader.loadData(channel, object : InfoNativeListener {
                            override fun onLoadedContent(channel: String?, data: List<InfoData>?) {
                                listener?.invoke(data)
                                LogUtils2.d(TAG, "====成功获取资讯数据===")
                            }

                            override fun onLoadedContentError(message: String?) {
                                listener?.invoke(null)
                                LogUtils2.d(TAG, "====获取资讯数据失败===")
                            }
                        })
                    }
                }).build()

        ContentSdk.api().load(context, params)

    }

    @JvmStatic
    fun trackWidgetSetting(activityState: String, widgetName: String = "每日资讯", widgetSource: String? = "") {
        LogUtils2.i(TAG, "===资讯widget埋点 AppWidgetSetting===：：${activityState} ::: ${widgetName} ::: ${widgetSource}")
        val jsonObject = JSONObject()
        try {
            jsonObject.put("activity_state", activityState)
            jsonObject.put("widget_name", widgetName)
            jsonObject.put("widget_invoked_source", widgetSource)

            SensorsDataAPI.sharedInstance().track("AppWidgetSetting", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    @JvmStatic
    fun trackWidgetShow(page: String) {
        LogUtils2.i(TAG, "===资讯widget埋点 AppWidgetShow===：：${page}")
        val jsonObject = JSONObject()
        try {
            jsonObject.put("page", page)

            SensorsDataAPI.sharedInstance().track("AppWidgetShow", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    @JvmStatic
    fun trackWidgetClick(page: String, ck_module: String) {
        LogUtils2.i(TAG, "===资讯widget埋点 AppWidgetClick===：：${page} ::: ${ck_module}")
        val jsonObject = JSONObject()
        try {
            jsonObject.put("page", page)
            jsonObject.put("ck_module", ck_module)

            SensorsDataAPI.sharedInstance().track("AppWidgetClick", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }


    private fun isRefreshIntervalElapsed(): Boolean {
        val currentTime = System.currentTimeMillis()
        return currentTime - HotSearchCache.lastFetchTime() > REFRESH_INTERVAL
    }

    /**
     * True when at least one instance is placed, however it was placed (pinned or by hand).
     */
    fun hasWidgetAdd(context: Context?, clazz: Class<*>): Boolean {
        context?.let {
            val appWidgetManager = AppWidgetManager.getInstance(it.applicationContext)
            val widget = ComponentName(context, clazz)
            // A null manager or a null id array both count as no widget, and a null context falls
            // through to false below.
            return appWidgetManager?.run {
                val widgetIds = getAppWidgetIds(widget)
                widgetIds != null && widgetIds.size > 0
            } ?: false
        }

        return false
    }

}
