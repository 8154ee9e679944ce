/*
 * Receives the callback broadcast from WidgetPinHelper's shortcut pin request and logs a
 * successful add, tagged with the source last set by a prompt.
 */
package com.quavafen.flashlamp.module.appwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.StatisticsUtils;

/**
 * 请求固定快捷方式时添加的回调广播
 *
 */
public class WidgetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        StatisticsUtils.trackEvent("添加widget成功", WidgetPinHelper.widgetName, WidgetPinHelper.getWidgetSource());
    }
}
