/*
 * Adds update by provider to ShadowAppWidgetManager: the call is turned into an update by ids,
 * covering every instance placed for that provider.
 */
package com.quavafen.toolwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The launcher's part that Robolectric's AppWidgetManager lacks: an update by provider reaches
 * every placed instance of that provider.
 */
@Implements(AppWidgetManager.class)
public class WidgetHostShadow extends ShadowAppWidgetManager {

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        // Ids are looked up at the moment of the update, so an instance placed later, as in
        // NewsWidgetTest, still gets the views.
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
