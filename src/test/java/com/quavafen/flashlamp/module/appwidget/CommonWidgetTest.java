/*
 * Places the 1x1 widget through Robolectric's widget manager with WidgetHostShadow and checks its
 * title. It then clicks the widget, builds the news activity from the intent that was started, and
 * checks the clock the activity shows. Finally it recreates that activity and counts its
 * fragments. A second case closes the news page right after start and tears it down, passing as
 * long as nothing throws.
 */
package com.quavafen.flashlamp.module.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavafen.flashlamp.R;
import com.quavafen.toolwidget.WidgetHostShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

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
        // createWidget inflates the layout through the provider, and getViewFor returns the view
        // the host would show on the home screen.
        View widget = widgets.getViewFor(widgets.createWidget(MyCommonWidget1x1Widget.class, R.layout.widget_common_1x1));
        assertEquals(app.getString(R.string.app_widget_news_name), text(widget, R.id.widget_tv_title));

        // The time is read both before the click and after setup. Accepting either value keeps the
        // check passing when a minute boundary falls in between, for example 09:59 before and
        // 10:00 after.
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm");
        String before = clock.format(new Date());
        widget.findViewById(R.id.widget_root).performClick();
        // The widget click is expected to have started exactly this activity; its intent is taken
        // from the application shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetNewsActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<WidgetNewsActivity> controller = Robolectric.buildActivity(WidgetNewsActivity.class, started).setup();
        Activity page = controller.get();
        String after = clock.format(new Date());
        assertTrue(Arrays.asList(before, after).contains(text(page.getWindow().getDecorView(), R.id.tv_time)));

        // Turned to landscape: the page comes back with its one news fragment, showing one news list.
        controller.recreate();
        // Idles so the fragment transactions posted during recreation finish before the fragments
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        // Exactly one fragment at each level shows the recreated page did not add a second copy on
        // top of the restored one.
        assertEquals(1, fragments.size());
        assertEquals(1, fragments.get(0).getChildFragmentManager().getFragments().size());
    }

    @Test
    public void closingBeforeTheNewsArrivesEndsThePageQuietly() {
        // Created and started but never resumed, and the looper is not idled before the close
        // click.
        ActivityController<WidgetNewsActivity> controller = Robolectric.buildActivity(WidgetNewsActivity.class).create().start();
        controller.get().findViewById(R.id.iv_close).performClick();
        assertTrue(controller.get().isFinishing());
        // Finishing the lifecycle and then idling runs anything the close left posted; the case
        // passes if none of it throws.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts the view with this id to TextView, so it fails if the view is missing or is not a
     * TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
