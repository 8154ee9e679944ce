/*
 * Decides when to ask the launcher to place the news entry and records the outcome. Both prompt
 * entry points check the remote feature switch, whether the entry is already added and their own
 * limits, then record the source and call addWidgetSafely. That call pins a shortcut on API 26–28
 * off Huawei and a widget otherwise. The inside prompt is capped at 2 per install and once per
 * session; the outside prompt is capped at 3 per day. The counters live in preferences, while the
 * source and session flag are static fields shared with the widget provider and WidgetReceiver.
 */
package com.quavafen.flashlamp.module.appwidget;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.RomUtils;
import com.quavafen.base.utils.PreferenceUtils;
import com.quavafen.base.utils.Utils;
import com.quavafen.flashlamp.R;

import java.util.Calendar;
import java.util.List;

import unnamed.ConfigManager;
import unnamed.StatisticsUtils;

/**
 * 桌面widget的添加
 *
 */
public class WidgetPinHelper {

    // 新闻图标
    public static final int newsIconRes = R.drawable.ic_widget_news;

    /**
     * The activity opened by both the widget tap and the pinned shortcut.
     */
    public static final Class newsActivityClass = WidgetNewsActivity.class;

    // widget 中文名称
    public static final String widgetName = Utils.getApp().getResources().getString(R.string.app_widget_news_name);

    /**
     * Held in memory only; each prompt sets it before tracking, and every tracking call reads it,
     * including calls from the widget provider and WidgetReceiver.
     */
    private static String widgetSource;

    /**
     * Per-process flag that blocks a second inside prompt until resetInsideShown clears it.
     */
    private static boolean insideWidgetShown;

    // 保存今天已经弹窗提示的次数和日期
    private static final String KEY_DAY_OF_YEAR = "KEY_DAY_OF_YEAR_WIDGET";
    /**
     * Outside prompts shown on the stored day; it restarts at 1 when the day changes.
     */
    private static final String KEY_COUNT_OF_DAY = "KEY_COUNT_OF_DAY_WIDGET";
    // 保存引导弹窗展示次数
    private static final String KEY_COUNT_OF_INSIDE = "KEY_COUNT_OF_INSIDE_WIDGET";

    private static final String EXTRA_INTENT = "extra_intent_widget";

    /**
     * Stored added flag for the widget path; the shortcut path checks pinned shortcuts instead.
     */
    private static final String KEY_NEWS_WIDGET_ADD = "key_news_widget_add";

    private static void pinCommonWidget(Context context) {
        requestPinWidget(context, MyCommonWidget1x1Widget.class);
    }

    private static void setWidgetSource(String source) {
        widgetSource = source;
    }

    /**
     * Does nothing below API 26. A launcher that cannot pin widgets is logged as a failed add.
     */
    private static void requestPinWidget(Context context, Class widgetClass) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName componentName = new ComponentName(context, widgetClass);
            Bundle bundle = new Bundle();
            if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {
                // The broadcast goes to the widget class when the user accepts.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                        new Intent(context, widgetClass),
                        PendingIntent.FLAG_UPDATE_CURRENT);
                appWidgetManager.requestPinAppWidget(componentName, bundle, pendingIntent);
                // 添加成功后在widget的 onUpdate 中记录统计数据并设置已添加标识
            } else {
                StatisticsUtils.trackEvent("添加widget失败", widgetName, getWidgetSource());
            }
        }
    }

    private static void incrementInsideCount() {
        // Lifetime total with no reset here; once it reaches 2, isInsideCountBelowLimit blocks
        // further inside prompts.
        PreferenceUtils.putInt(KEY_COUNT_OF_INSIDE,PreferenceUtils.getInt(KEY_COUNT_OF_INSIDE, 0) + 1);
    }

    private static void incrementDayCount() {
        // If the stored day is 45 and today is 45, the count goes from 2 to 3; tomorrow (46)
        // stores 46 and restarts the count at 1.
        if (PreferenceUtils.getInt(KEY_DAY_OF_YEAR, 0) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            PreferenceUtils.putInt(KEY_COUNT_OF_DAY,PreferenceUtils.getInt(KEY_COUNT_OF_DAY, 0) + 1);
        } else {
            PreferenceUtils.putInt(KEY_DAY_OF_YEAR,Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
            PreferenceUtils.putInt(KEY_COUNT_OF_DAY, 1);
        }
    }

    // 添加快捷方式
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void pinShortcut(Context context) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported()) {
            Intent shortcutIntent = new Intent(context, newsActivityClass);
            shortcutIntent.putExtra(EXTRA_INTENT, true);
            shortcutIntent.setAction(Intent.ACTION_VIEW);

            // The package name serves as the shortcut id, so repeated requests target the same
            // shortcut.
            ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(context, context.getPackageName())
                    .setShortLabel(widgetName)
                    .setLongLabel(widgetName)
                    .setIcon(Icon.createWithResource(context, WidgetPinHelper.newsIconRes))
                    .setIntent(shortcutIntent)
                    .build();

            // WidgetReceiver receives this when the user accepts the shortcut.
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0,
                    new Intent(context, WidgetReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            shortcutManager.requestPinShortcut(pinShortcutInfo,
                    shortcutCallbackIntent.getIntentSender());
            // 添加成功后在WidgetReceiver中记录统计数据
        } else {
            StatisticsUtils.trackEvent("添加widget失败", widgetName, getWidgetSource());
        }
    }



    /**
     * Does nothing below API 26. Any exception from pinning is logged as a failed add plus an
     * error trace instead of propagating.
     */
    private static void addWidgetSafely() {
        Application context = Utils.getApp();
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }
            if (shouldPinShortcut()) {
                pinShortcut(context);
            } else {
                pinCommonWidget(context);
            }
        } catch (Exception e) {
            StatisticsUtils.trackEvent("添加widget失败", widgetName, getWidgetSource());
            e.printStackTrace();
            StatisticsUtils.trackError("widget", Log.getStackTraceString(e));
        }
    }

    public static String getWidgetSource() {
        return widgetSource;
    }

    /**
     * 当天弹窗次数已经达到上限
     */
    private static boolean isDayLimitReached() {
        // 上次弹窗的日期=今天 并且 今天次数>=3
        return PreferenceUtils.getInt(KEY_DAY_OF_YEAR, 0) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                && PreferenceUtils.getInt(KEY_COUNT_OF_DAY, 0) >= 3;
    }

    // 可以弹窗的次数没有达到上限
    private static boolean isInsideCountBelowLimit() {
        // A stored count of 0 or 1 passes; 2 or more blocks.
        return PreferenceUtils.getInt(KEY_COUNT_OF_INSIDE, 0) < 2;
    }

    // 次数已达上限或本次会话已弹过窗时返回true
    private static boolean isInsidePromptBlocked() {
        return !isInsideCountBelowLimit() || isInsideWidgetShown();
    }

    private static boolean isInsideWidgetShown() {
        return insideWidgetShown;
    }

    /**
     * widget或快捷方式是否已添加到桌面
     */
    public static boolean isWidgetAdded() {
        // Returns false below API 26 and on any exception. The shortcut path matches pinned
        // shortcuts by short label against widgetName; the widget path reads the stored flag.
        boolean result = false;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return false;
            }
            if (shouldPinShortcut()) {
                ShortcutManager shortcutManager = Utils.getApp().getSystemService(ShortcutManager.class);
                List<ShortcutInfo> shortcuts = shortcutManager.getPinnedShortcuts();
                for (ShortcutInfo shortcutInfo : shortcuts) {
                    if (TextUtils.equals(shortcutInfo.getShortLabel(), widgetName)) {
                        result = true;
                        break;
                    }
                }
            } else {
                return PreferenceUtils.getBoolean(KEY_NEWS_WIDGET_ADD);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 满足条件时弹出应用内添加widget的引导
     */
    public static void showInsidePrompt(String source) {
        // Runs only when the feature is on, nothing is added yet and the prompt is not blocked.
        if (ConfigManager.getInstance().isFeatureEnabled()
                && !WidgetPinHelper.isWidgetAdded() && !isInsidePromptBlocked()) {
            WidgetPinHelper.setWidgetSource(source);
            StatisticsUtils.trackEvent("调用widget设置弹窗", widgetName, WidgetPinHelper.getWidgetSource());
            // 调用添加widget
            WidgetPinHelper.addWidgetSafely();
            // The session flag and lifetime count are updated even if the launcher refused the
            // request or pinning threw.
            WidgetPinHelper.insideWidgetShown = true;
            incrementInsideCount();
        }
    }

    /**
     * 满足条件时弹出外部添加widget的引导
     */
    public static void showOutsidePrompt() {
        // Limited per day rather than per session, and always tagged with the fixed outside
        // source.
        if (ConfigManager.getInstance().isFeatureEnabled()
                && !WidgetPinHelper.isWidgetAdded() && !WidgetPinHelper.isDayLimitReached()) {
            WidgetPinHelper.setWidgetSource("外部百度资讯");
            StatisticsUtils.trackEvent("调用widget设置弹窗", widgetName, WidgetPinHelper.getWidgetSource());
            WidgetPinHelper.addWidgetSafely();
            // Counts the attempt whether or not the pin succeeds.
            incrementDayCount();
        }
    }

    /**
     * 重置本次会话的引导弹窗标识
     */
    public static void resetInsideShown() {
        WidgetPinHelper.insideWidgetShown = false;
    }

    /**
     * 添加成功/移除后修改widget是否被添加进桌面标识
     */
    public static void setWidgetAdded(boolean added) {
        PreferenceUtils.putBoolean(KEY_NEWS_WIDGET_ADD, added);
    }

    /**
     * 是否用快捷方式代替widget
     */
    private static boolean shouldPinShortcut() {
        int SDK_INT = Build.VERSION.SDK_INT;
        // True only on API 26–28 when the ROM is not Huawei; every other case uses the widget.
        return SDK_INT >= Build.VERSION_CODES.O && SDK_INT < Build.VERSION_CODES.Q && !RomUtils.isHuawei();
    }

}
