/*
 * Drives the 1x1 home-screen widget. Every update redraws the widget with the news icon and title,
 * plus a tap target that opens WidgetPinHelper's news activity. The added flag kept by
 * WidgetPinHelper is set during an update and cleared when the host reports a deletion, and both
 * events are logged with the prompt source last recorded there.
 */
package com.quavafen.flashlamp.module.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.quavafen.base.widgets.BaseAppWidgetProvider;
import com.quavafen.flashlamp.R;

import org.jetbrains.annotations.Nullable;

import unnamed.StatisticsUtils;

public class MyCommonWidget1x1Widget extends BaseAppWidgetProvider {

    /**
     * Fixed request code, so every update reuses the same click PendingIntent, and
     * FLAG_UPDATE_CURRENT replaces its extras instead of creating a second one.
     */
    private static final int requestCode = 1001;

    /**
     * Built on the first onUpdate of this provider instance and reused by later updates, which
     * reset the icon, title and click target each time.
     */
    private RemoteViews remoteViews;

    /**
     * 当该组件被初次添加到桌面时，会调用该方法，可添加多次，
     * 但是只在第一次调用。一般可以在这个方法中做一些资源初始化操作，
     * 如初始化一个数据库，该方法执行完后，会接着执行onUpdate()方法
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
        super.onReceive(context, intent);
        if (intent == null) {
            return;
        }
        // On a deletion broadcast the stored added flag is cleared, so a later update logs a fresh
        // add.
        if (TextUtils.equals(intent.getAction(), AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
            WidgetPinHelper.setWidgetAdded(false);
            StatisticsUtils.trackEvent("移除widget", WidgetPinHelper.widgetName, WidgetPinHelper.getWidgetSource());
        }
    }

    /**
     * 当有新桌面组件（具有相同provider的组件）实例被创建时调用。可能会有多次被调用
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Fallback so that updateAppWidget below always has a manager.
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        if (remoteViews == null) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_common_1x1);
        }
        remoteViews.setImageViewResource(R.id.widget_iv_icon, R.drawable.ic_widget_news);
        remoteViews.setTextViewText(R.id.widget_tv_title, WidgetPinHelper.widgetName);
        PendingIntent pendingIntent = createPendingIntent(context, requestCode, new Intent(context, WidgetPinHelper.newsActivityClass), PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.widget_root, pendingIntent);
        // Pushes the views to the provider's ComponentName, so every placed instance gets them,
        // not only the ids passed in.
        appWidgetManager.updateAppWidget(new ComponentName(context, MyCommonWidget1x1Widget.class), remoteViews);
        // When WidgetPinHelper does not report the widget as added, this update is logged as a
        // successful add, and then the stored flag is set.
        if (!WidgetPinHelper.isWidgetAdded()) {
            StatisticsUtils.trackEvent("添加widget成功", WidgetPinHelper.widgetName, WidgetPinHelper.getWidgetSource());
            WidgetPinHelper.setWidgetAdded(true);
        }

    }
}
