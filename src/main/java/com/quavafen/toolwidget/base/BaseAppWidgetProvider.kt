/*
 * Provides an open base class for app widget providers. Each lifecycle callback runs the framework
 * behaviour first and then writes one info log under a shared tag. Its companion wraps the three
 * PendingIntent factories so that callers get null instead of a thrown exception or a call on a
 * null context.
 */
package com.quavafen.toolwidget.base

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

import com.xmiles.tool.utils.LogUtils2

open class BaseAppWidgetProvider : AppWidgetProvider() {

    companion object{

        private const val TAG = "BaseAppWidgetProvider"

        /**
         * Returns null at once when context is null, and turns any exception from the platform
         * call into null, so every caller must handle a null result; the activity and broadcast
         * variants below follow the same rule.
         */
        @JvmStatic
        fun getService(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
            return context?.let {
                try {
                    PendingIntent.getService(it, requestCode, intent, flags)
                } catch (e: Exception) {
                    null
                }
            }
        }

        @JvmStatic
        fun getActivity(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
            return context?.let {
                try {
                    PendingIntent.getActivity(it, requestCode, intent, flags)
                } catch (e: Exception) {
                    null
                }
            }
        }

        @JvmStatic
        fun getBroadcast(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
            return context?.let {
                try {
                    PendingIntent.getBroadcast(it, requestCode, intent, flags)
                } catch (e: Exception) {
                    null
                }
            }
        }

    }

    /**
     * 删除一次或多次回调
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        LogUtils2.i(TAG, "onDeleted")
    }

    /**
     * 最后一个widget删除后调用
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        LogUtils2.i(TAG, "onDisabled")
    }

    /**
     * 第一次添加Widget后调用，只在第一次调用，多次添加不会调用
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        LogUtils2.i(TAG, "onEnabled")
    }

    /**
     * 更新完成后调用，会收到 ACTION_APPWIDGET_UPDATE 的广播
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        LogUtils2.i(TAG, "onUpdate")
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        LogUtils2.i(TAG, "onRestored")
    }

    /**
     * The framework's onReceive dispatches widget broadcasts to the callbacks above, so for such a
     * broadcast this log comes after theirs.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        LogUtils2.i(TAG, "onReceive")
    }
}
