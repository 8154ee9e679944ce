/*
 * Tests the news app widget and the search page it opens. Before each test a NewsAppWidget is
 * placed through ShadowAppWidgetManager, the news fetch runs, and the main looper is idled. The
 * widget field keeps the inflated view that later updates reach through WidgetHostShadow. Titles
 * are checked against the list HotSearchCache stores, and clicks go through openSearchPage, which
 * builds NewSearchActivity from the intent the click started. The hot list adapter's range removal
 * is checked on a list that repeats an item.
 */
package com.quavafen.toolwidget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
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
import com.quavafen.toolwidget.base.BaseRecycleViewAdapter;
import com.quavafen.toolwidget.bean.BaiduInfoDataNew;
import com.quavafen.toolwidget.news.NewsWidgetManager;
import com.quavafen.toolwidget.view.NewsWidget5x2View;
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
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import unnamed.HotSearchCache;

/**
 * The news widget placed on the home screen (also by hand, where the launcher can't pin), refreshed through the
 * content SDK, its clicks, the search page's term and its hot list.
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
        // Pinning is reported as supported for the setup widget; the unsupported case has its own
        // test.
        widgets.setRequestPinAppWidgetSupported(true);
        // createWidget binds a new id to the provider and inflates the layout; that view is what
        // later updates are applied to.
        int id = widgets.createWidget(NewsAppWidget.class, R.layout.news_app_widget);
        // Whatever the fetch posts to the main looper runs in the idle below, so the view only
        // holds text after it.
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
        // The cache is a JSON array of items, and their hot titles are the only texts the rows may
        // show.
        for (BaiduInfoDataNew item : JSON.parseArray(HotSearchCache.getData(), BaiduInfoDataNew.class)) {
            cached.add(item.getHotTitle());
        }
        String first = text(R.id.tv_news_title1);
        String second = text(R.id.tv_news_title2);
        assertTrue(cached.contains(first));
        assertTrue(cached.contains(second));
        // Different titles show the two rows were filled from different items.
        assertNotEquals(first, second);
        assertTrue(text(R.id.tv_news_content1).endsWith("人查看了"));
    }

    @Test
    public void widgetPlacedOnLauncherWithoutPinSupportIsFilled() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Without pin support, this is a widget the user placed by hand.
        widgets.setRequestPinAppWidgetSupported(false);
        // A fetch time of zero makes the cache look stale. A lastFetchTime above zero after the
        // idle proves that fetchNews fetched again.
        HotSearchCache.saveTime(0);
        // A second instance of the same provider; WidgetHostShadow lets a provider-wide update
        // reach it too.
        widget = widgets.getViewFor(widgets.createWidget(NewsAppWidget.class, R.layout.news_app_widget));
        NewsWidgetManager.INSTANCE.fetchNews(app);
        shadowOf(getMainLooper()).idle();
        assertTrue(HotSearchCache.lastFetchTime() > 0);
        assertFalse(text(R.id.tv_news_title1).isEmpty());
    }

    @Test
    public void itemClickOpensSearchOnItsTitle() {
        // Read before the click, since the search term must equal the title shown in the second
        // row.
        String title = text(R.id.tv_news_title2);
        NewSearchActivity page = openSearchPage(R.id.rl_content2);
        WebView web = page.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The term reaches the page as the wd query parameter of the URL the WebView loaded.
        assertEquals(title, Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("wd"));
    }

    @Test
    public void headerClickOpensHotList() {
        NewSearchActivity page = openSearchPage(R.id.widget_rl_header);
        RecyclerView list = page.findViewById(R.id.rv_hot);
        assertEquals(View.VISIBLE, list.getVisibility());
        // A header click carries no title, so the hot list is shown and the WebView hidden.
        assertEquals(View.GONE, page.findViewById(R.id.webView).getVisibility());
        int count = JSON.parseArray(HotSearchCache.getData(), BaiduInfoDataNew.class).size();
        // One row per cached item; for example, a cache of 10 items gives 10 rows.
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void searchKeepsAHashOrAmpersandInTheTerm() {
        // Unencoded, the & would end the parameter and the # would start a fragment; the test
        // expects the whole term back and no fragment.
        String term = "油价&金价 #热议";
        Intent intent = new Intent(app, NewSearchActivity.class).putExtra(NewsWidget5x2View.EXTRA_CLICK_TITLE, term);
        WebView web = Robolectric.buildActivity(NewSearchActivity.class, intent).setup().get().findViewById(R.id.webView);
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals(term, loaded.getQueryParameter("wd"));
        assertNull(loaded.getFragment());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void hotListRemovesOnlyTheItemsInTheRange() {
        RecyclerView list = openSearchPage(R.id.widget_rl_header).findViewById(R.id.rv_hot);
        BaseRecycleViewAdapter<BaiduInfoDataNew> adapter = (BaseRecycleViewAdapter<BaiduInfoDataNew>) list.getAdapter();
        BaiduInfoDataNew first = adapter.getData().get(0);
        BaiduInfoDataNew second = adapter.getData().get(1);
        // The list is first, second, first, with the same object twice, so removal must go by
        // position and not by equality.
        adapter.replaceData(new ArrayList<>(Arrays.asList(first, second, first)));
        // Only position 0 may go, leaving [second, first]; removing by value would have dropped
        // both copies of first.
        adapter.removeRange(0, 1);
        assertEquals(Arrays.asList(second, first), adapter.getData());
    }

    private NewSearchActivity openSearchPage(int clickedId) {
        // The start caused by the click is read from the application shadow after the main looper
        // has run.
        widget.findViewById(clickedId).performClick();
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // setup takes the page through create, start, resume and visible.
        return Robolectric.buildActivity(NewSearchActivity.class, started).setup().get();
    }

    private String text(int id) {
        // Reads from the view the host inflated; text that was never set comes back empty.
        return ((TextView) widget.findViewById(id)).getText().toString();
    }
}
