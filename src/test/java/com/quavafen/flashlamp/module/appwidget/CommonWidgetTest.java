package com.quavafen.flashlamp.module.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavafen.flashlamp.R;
import com.quavafen.toolwidget.WidgetHostShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * The 1x1 widget placed on the home screen and the news page its click opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class CommonWidgetTest {

    @Test
    public void widgetShowsTitleAndClickOpensNewsPageWithTodaysTime() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        View widget = widgets.getViewFor(widgets.createWidget(MyCommonWidget1x1Widget.class, R.layout.widget_common_1x1));
        assertEquals(app.getString(R.string.app_widget_news_name), text(widget, R.id.widget_tv_title));

        SimpleDateFormat clock = new SimpleDateFormat("HH:mm");
        String before = clock.format(new Date());
        widget.findViewById(R.id.widget_root).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetNewsActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WidgetNewsActivity.class, started).setup().get();
        String after = clock.format(new Date());
        assertTrue(Arrays.asList(before, after).contains(text(page.getWindow().getDecorView(), R.id.tv_time)));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
