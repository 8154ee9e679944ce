/*
 * Shows two randomly chosen entries from a cached JSON list of hot-search items in a home-screen
 * widget, each with a title, a view count, a rounded image and a tap broadcast to NewsAppWidget.
 * Construction runs updateWidget, which checks that the widget has been added, fills this
 * RemoteViews through renderNewsContent, and pushes it to AppWidgetManager straight away, so text
 * appears before any image. Each Glide callback then sets its image and pushes the same object
 * again once it sees the other image's flag already set. startRefreshTimer repeats updateWidget on
 * a fixed period.
 */
package com.quavafen.toolwidget.view

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RemoteViews

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quavafen.toolwidget.R
import com.quavafen.toolwidget.base.BaseAppWidgetProvider
import com.quavafen.toolwidget.bean.BaiduInfoDataNew
import com.quavafen.toolwidget.news.NewsWidgetManager
import com.quavafen.toolwidget.widgets.NewsAppWidget
import com.xmiles.tool.utils.DebugUtils
import com.xmiles.tool.utils.LogUtils2

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import unnamed.HotSearchCache
import unnamed.SchedulerUtils

/**
 * Every setter call mutates this instance, and this instance is what each updateAppWidget call
 * sends, so a later push carries all earlier changes with it.
 */
class NewsWidget5x2View(context: Context?, packageName: String?, layoutId: Int) :
    RemoteViews(packageName, layoutId) {

    /**
     * The click intents carry ACTION_CLICK with a title and a type; CLICK_TYPE_ITEM marks a tap on
     * either news row and CLICK_TYPE_HEADER a tap on the header bar.
     */
    companion object {
        private const val TAG = "NewsWidget5x2View"
        const val ACTION_UPDATE_VIEW: String = "com.quavafen.toolwidget.ACTION_UPDATE_VIEW"
        const val ACTION_CLICK = "com.quavafen.toolwidget.ACTION_CLICK"
        const val EXTRA_CLICK_TITLE = "extra_click_title"
        const val EXTRA_CLICK_TYPE = "extra_click_type"
        const val CLICK_TYPE_ITEM = 0
        const val CLICK_TYPE_HEADER = 1
    }

    val context: Context? = context
    /**
     * Defaults to 2 * 60 * 1000 = 120000 ms; startRefreshTimer lowers it to 20000 ms in debug
     * builds before starting the interval.
     */
    private var refreshIntervalMillis: Long = 2 * 60 * 1000
    /**
     * Both flags are set only by the Glide callbacks below, whether the load succeeds or fails,
     * and a callback pushes the widget only when it finds the other flag already true.
     */
    private var image1Loaded = false
    private var image2Loaded = false

    /**
     * This block comes after the property declarations, so context and the flags are already
     * initialised when updateWidget runs; moved above them, context would still be null here.
     */
    init {
        updateWidget()
    }

    @SuppressLint("SetTextI18n")
    private fun renderNewsContent() {
        LogUtils2.log("NewsWidgetManager", "===资讯widget 刷新资讯view===")
        // With no cached data the method returns before touching any view, and updateWidget then
        // pushes the views unchanged.
        var newsData = HotSearchCache.getData()
        if (newsData.isNullOrEmpty()) {
            LogUtils2.log("NewsWidgetManager", "===资讯widget 资讯data为空 不渲染===")
            return
        }
        // A list that parses to null or to no entries is also skipped, which keeps
        // pickRandomIndexPair from ever being called with a length of 0.
        var dataList = JSON.parseArray(newsData, BaiduInfoDataNew::class.java)
        if (dataList.isNullOrEmpty()) {
            LogUtils2.log("NewsWidgetManager", "===资讯widget 资讯dataList为空 不渲染===")
            return
        }
        if (dataList.isNotEmpty() && dataList.size > 0) {
            val pair = pickRandomIndexPair(dataList.size)
            LogUtils2.log("NewsWidgetManager", "取出随机数据:" + pair.first + " :: " + pair.second)
            LogUtils2.log(
                "NewsWidgetManager",
                "取出随机数据111:" + dataList[pair.first].hotTitle + " :: " + dataList[pair.first].hotImage
            )
            LogUtils2.log(
                "NewsWidgetManager",
                "取出随机数据222:" + dataList[pair.second].hotTitle + " :: " + dataList[pair.second].hotImage
            )
            // The root is made visible before any content is set.
            setViewVisibility(R.id.widget_root_view, View.VISIBLE)
            setTextViewText(R.id.tv_news_title1, dataList[pair.first].hotTitle)

            LogUtils2.log("NewsWidgetManager", "资讯widget 小组件 开始渲染图片1:" + dataList[pair.first].hotImage)
            // With a null context only the root visibility and the first title get set; no images,
            // click handlers or counts are applied.
            var mContext = context
            if (mContext != null) {
                Glide.with(mContext)
                    .asBitmap()
                    .load(dataList[pair.first].hotImage)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(12)))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            image1Loaded = true
                            // The bitmap goes into this RemoteViews object, but it reaches the
                            // screen only on a later push.
                            setImageViewBitmap(R.id.iv_news_img1, resource)
                            LogUtils2.log("NewsWidgetManager", "资讯widget 小组件渲染图片1成功")
                            if (image1Loaded && image2Loaded) {
                                // 两张图片都加载完成后更新widget
                                AppWidgetManager.getInstance(mContext).updateAppWidget(
                                    ComponentName(mContext, NewsAppWidget::class.java),
                                    this@NewsWidget5x2View
                                )
                            }
                        }

                        // A failed image counts as done, so the other one is still pushed.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            image1Loaded = true
                            if (image2Loaded) AppWidgetManager.getInstance(mContext)
                                .updateAppWidget(ComponentName(mContext, NewsAppWidget::class.java), this@NewsWidget5x2View)
                        }
                    })

                // 给第一条新闻设置点击事件
                val clickIntent1 = Intent(mContext, NewsAppWidget::class.java).apply {
                    action = ACTION_CLICK
                    putExtra(EXTRA_CLICK_TITLE, dataList[pair.first].hotTitle)
                    putExtra(EXTRA_CLICK_TYPE, CLICK_TYPE_ITEM)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // All three intents share target and action and differ only in extras, so they get
                // separate request codes 1000, 1001 and 1002, which keep their PendingIntents
                // apart under FLAG_CANCEL_CURRENT.
                val pendingIntent1 = BaseAppWidgetProvider.getBroadcast(
                    mContext,
                    1000, clickIntent1, PendingIntent.FLAG_CANCEL_CURRENT
                )
                setOnClickPendingIntent(R.id.rl_content1, pendingIntent1)

                // 给第二条新闻设置点击事件
                val clickIntent2 = Intent(mContext, NewsAppWidget::class.java).apply {
                    action = ACTION_CLICK
                    putExtra(EXTRA_CLICK_TITLE, dataList[pair.second].hotTitle)
                    putExtra(EXTRA_CLICK_TYPE, CLICK_TYPE_ITEM)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                val pendingIntent2 = BaseAppWidgetProvider.getBroadcast(
                    mContext,
                    1001, clickIntent2, PendingIntent.FLAG_CANCEL_CURRENT
                )
                setOnClickPendingIntent(R.id.rl_content2, pendingIntent2)

                // 标题栏点击事件
                val clickIntent3 = Intent(mContext, NewsAppWidget::class.java).apply {
                    action = ACTION_CLICK
                    // The header tap carries the second entry's title, marked with
                    // CLICK_TYPE_HEADER.
                    putExtra(EXTRA_CLICK_TITLE, dataList[pair.second].hotTitle)
                    putExtra(EXTRA_CLICK_TYPE, CLICK_TYPE_HEADER)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                val pendingIntent3 = BaseAppWidgetProvider.getBroadcast(
                    mContext,
                    1002, clickIntent3, PendingIntent.FLAG_CANCEL_CURRENT
                )
                setOnClickPendingIntent(R.id.widget_rl_header, pendingIntent3)


                // The count is turned into an integer before the suffix is appended, so a value
                // such as 12345 shows as "12345人查看了".
                setTextViewText(
                    R.id.tv_news_content1,
                    "${dataList[pair.first].hotCount.toInt()}人查看了"
                )

                setTextViewText(R.id.tv_news_title2, dataList[pair.second].hotTitle)
                setTextViewText(
                    R.id.tv_news_content2,
                    "${dataList[pair.second].hotCount.toInt()}人查看了"
                )


                LogUtils2.log("NewsWidgetManager", "资讯widget 小组件 开始渲染图片2:" + dataList[pair.second].hotImage)
                Glide.with(mContext)
                    .asBitmap()
                    .load(dataList[pair.second].hotImage)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(12)))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            image2Loaded = true
                            setImageViewBitmap(R.id.iv_news_img2, resource)
                            LogUtils2.log("NewsWidgetManager", "资讯widget 小组件渲染图片2成功")
                            if (image1Loaded && image2Loaded) {
                                // 两张图片都加载完成后更新widget
                                AppWidgetManager.getInstance(mContext).updateAppWidget(
                                    ComponentName(mContext, NewsAppWidget::class.java),
                                    this@NewsWidget5x2View
                                )
                            }
                        }

                        // A failed image counts as done, so the other one is still pushed.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            image2Loaded = true
                            if (image1Loaded) AppWidgetManager.getInstance(mContext)
                                .updateAppWidget(ComponentName(mContext, NewsAppWidget::class.java), this@NewsWidget5x2View)
                        }
                    })
            }
        }
    }


    // 求两个0~length的随机数
    private fun pickRandomIndexPair(length: Int): Pair<Int, Int> {
        // With one entry both rows show index 0; with two entries the order is fixed as (0, 1)
        // with no randomness.
        if (length == 1) {
            return Pair(0, 0)
        } else if (length == 2) {
            return Pair(0, 1)
        }
        // For any other length the two indices are drawn independently and the draw is repeated
        // until they differ; for length 5, a draw of (3, 3) is retried and (3, 0) is returned. A
        // length of 0 would make random() throw on the empty range, so callers must pass at least
        // 1.
        val first = (0 until length).random()
        val second = (0 until length).random()
        return if (first == second) pickRandomIndexPair(length) else Pair(first, second)
    }

    private fun startRefreshTimer() {
        // Checked before the Observable is built, so the shorter 20-second period takes effect
        // from the first tick.
        if (DebugUtils.isDebug()) {
            refreshIntervalMillis = 20 * 1000
        }
        // The first tick comes after 1000 ms and then one arrives every refreshIntervalMillis;
        // ticks are timed on the io scheduler and delivered on the main thread, where updateWidget
        // renders into this same instance.
        Observable.interval(1000, refreshIntervalMillis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                SchedulerUtils.io()
            ).subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: Long) {
                    LogUtils2.log("NewsWidgetManager", "===资讯widget 2分钟到达，开始刷新view===")
                    updateWidget()
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    private fun updateWidget() {
        // When NewsWidgetManager.hasWidgetAdd returns false, nothing is rendered or pushed.
        if (!NewsWidgetManager.hasWidgetAdd(context, NewsAppWidget::class.java)) {
            LogUtils2.log("NewsWidgetManager", "资讯widget 没有添加过，不进行渲染哦")
            return
        }
        renderNewsContent()
        var mContext = context
        if (mContext != null) {
            // This push sends the titles, counts and click handlers at once, while the images
            // follow later through the Glide callbacks.
            AppWidgetManager.getInstance(mContext).updateAppWidget(
                ComponentName(mContext, NewsAppWidget::class.java),
                this
            )
        }
    }
}
