package com.quavafen.toolwidget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.quavafen.toolwidget.activity.NewSearchActivity;
import com.quavafen.toolwidget.bean.BaiduInfoDataNew;
import com.quavafen.toolwidget.news.NewsWidgetManager;
import com.quavafen.toolwidget.widgets.NewsAppWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import unnamed.HotSearchCache;

/**
 * The news widget placed on the home screen, refreshed through the content SDK, and its clicks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class NewsWidgetTest {
    private Application app;
    private View widget;

    @Before
    public void placeAndRefresh() {
        // The widget's refresh timers tick on a test clock instead of a real thread.
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
        app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.setRequestPinAppWidgetSupported(true);
        int id = widgets.createWidget(NewsAppWidget.class, R.layout.news_app_widget);
        NewsWidgetManager.INSTANCE.fetchNews(app);
        shadowOf(getMainLooper()).idle();
        widget = widgets.getViewFor(id);
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void refreshFillsCacheAndWidgetShowsTwoItems() {
        List<String> cached = new ArrayList<>();
        for (BaiduInfoDataNew item : JSON.parseArray(HotSearchCache.getData(), BaiduInfoDataNew.class)) {
            cached.add(item.getHotTitle());
        }
        String first = text(R.id.tv_news_title1);
        String second = text(R.id.tv_news_title2);
        assertTrue(cached.contains(first));
        assertTrue(cached.contains(second));
        assertNotEquals(first, second);
        assertTrue(text(R.id.tv_news_content1).endsWith("人查看了"));
    }

    @Test
    public void itemClickOpensSearchOnItsTitle() {
        String title = text(R.id.tv_news_title2);
        NewSearchActivity page = openSearchPage(R.id.rl_content2);
        WebView web = page.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(title, Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("wd"));
    }

    @Test
    public void headerClickOpensHotList() {
        NewSearchActivity page = openSearchPage(R.id.widget_rl_header);
        RecyclerView list = page.findViewById(R.id.rv_hot);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.webView).getVisibility());
        int count = JSON.parseArray(HotSearchCache.getData(), BaiduInfoDataNew.class).size();
        assertEquals(count, list.getAdapter().getItemCount());
    }

    private NewSearchActivity openSearchPage(int clickedId) {
        widget.findViewById(clickedId).performClick();
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(NewSearchActivity.class, started).setup().get();
    }

    private String text(int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }
}
