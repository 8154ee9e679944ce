/*
 * Each broadcast ends in drawing NewsWidget5x2View, starting an activity or recording an event,
 * and nothing is kept between broadcasts. onUpdate and ACTION_UPDATE_VIEW draw the same layout
 * from NewsWidgetManager's cache, and only onUpdate starts the periodic refresh. Clicks arrive as
 * ACTION_CLICK with a type and a title; they are recorded under the widget's event names and
 * forwarded to NewSearchActivity. ACTION_FROM_KEY records where a pinned widget came from.
 */
package com.quavafen.toolwidget.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

import com.quavafen.toolwidget.R
import com.quavafen.toolwidget.activity.NewSearchActivity
import com.quavafen.toolwidget.base.BaseAppWidgetProvider
import com.quavafen.toolwidget.news.NewsWidgetManager
import com.quavafen.toolwidget.view.NewsWidget5x2View

/**
 * The 5x2 news widget. An update draws NewsWidget5x2View from the cache and starts
 * NewsWidgetManager's refresh; its own broadcasts redraw, open the search page on a click, or
 * record a pin made through NewsWidgetManager.requestPinNewsWidget.
 */
class NewsAppWidget : BaseAppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Constructing the view renders it and pushes it to every placed instance.
        NewsWidget5x2View(context, context.packageName, R.layout.news_app_widget)
        NewsWidgetManager.startAutoRefresh(context)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // The base class runs first, so the standard widget broadcasts still reach onUpdate before
        // the custom actions are matched; a null intent matches none of them.
        super.onReceive(context, intent)
        when (intent?.action) {
            NewsWidget5x2View.ACTION_UPDATE_VIEW -> NewsWidget5x2View(context, context.packageName, R.layout.news_app_widget)
            NewsWidget5x2View.ACTION_CLICK -> {
                // Type CLICK_TYPE_HEADER opens the hot list, an item searches its title.
                val type = intent.getIntExtra(NewsWidget5x2View.EXTRA_CLICK_TYPE, NewsWidget5x2View.CLICK_TYPE_ITEM)
                NewsWidgetManager.trackWidgetClick("资讯widget", if (type == NewsWidget5x2View.CLICK_TYPE_HEADER) "标题栏" else "资讯")
                context.startActivity(Intent(context, NewSearchActivity::class.java)
                        .putExtra(NewsWidget5x2View.EXTRA_CLICK_TITLE, intent.getStringExtra(NewsWidget5x2View.EXTRA_CLICK_TITLE))
                        .putExtra(NewsWidget5x2View.EXTRA_CLICK_TYPE, type)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            NewsWidgetManager.ACTION_FROM_KEY -> NewsWidgetManager.trackWidgetSetting(
                    "添加widget成功", widgetSource = intent.getStringExtra(NewsWidgetManager.EXTRA_NEWS_FROM))
        }
    }
}
