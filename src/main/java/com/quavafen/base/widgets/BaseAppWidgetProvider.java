/*
 * Adds to AppWidgetProvider a helper that wraps an activity intent in a PendingIntent for widget
 * clicks.
 */
package com.quavafen.base.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's home-screen widgets: the platform's AppWidgetProvider plus a helper for the
 * activity a widget click opens.
 */
public class BaseAppWidgetProvider extends AppWidgetProvider {

    /**
     * A PendingIntent that starts the activity of intent in a new task; immutable, as nothing
     * fills it in later.
     */
    protected PendingIntent createPendingIntent(Context context, int requestCode, Intent intent, int flags) {
        // A new task is required because the PendingIntent fires from outside any activity. The
        // caller's intent object itself gains the flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is ORed into the caller's flags, so the result is always immutable.
        // requestCode keeps otherwise equal intents apart.
        return PendingIntent.getActivity(context, requestCode, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }
}
