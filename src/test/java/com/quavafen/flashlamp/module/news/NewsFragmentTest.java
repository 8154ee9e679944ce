/*
 * Opens MainActivity on the 资讯 tab, where NewsFragment loads items through the content SDK's
 * InfoLoader from the bundled /content/news.json. The tests check the list itself, a single child
 * fragment after recreate, and a load triggered by a visibility hint that came before attach. The
 * last test hides that resource so the load fails, then restores it and uses the retry view to
 * load again.
 */
package com.quavafen.flashlamp.module.news;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;


import com.quavafen.flashlamp.AppHost;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.main.MainActivity;
import com.xmiles.content.info.InfoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The news tab shown in MainActivity, loading through the content SDK, once on a turned page, and also when it was
 * told it is shown before it was attached.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    private NewsFragment showTab() {
        return (NewsFragment) AppHost.openMainOnTab("资讯").get().getCurrentTab();
    }

    @Test
    public void tabShowsNewsItemsAfterLoading() {
        View tab = showTab().requireView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.fl_content).getVisibility());
        ListView list = tab.findViewById(android.R.id.list);
        assertTrue(list.getAdapter().getCount() > 0);
        // The first row is the first entry of the bundled news data.
        assertEquals("今日天气：全国大部地区晴好，早晚温差较大", list.getAdapter().getItem(0));
    }

    @Test
    public void turnedPageShowsOneNewsList() {
        ActivityController<MainActivity> main = AppHost.openMainOnTab("资讯");
        main.recreate();
        shadowOf(getMainLooper()).idle();
        // One child fragment means the recreate did not stack a new list on the restored one.
        assertEquals(1, main.get().getCurrentTab().getChildFragmentManager().getFragments().size());
    }

    @Test
    public void shownBeforeAttachedLoadsOnceAttached() {
        NewsFragment tab = new NewsFragment();
        // The hint is given while the tab is not yet attached and again after commitNow; the list
        // must fill once the looper runs.
        tab.setUserVisibleHint(true);
        MainActivity main = AppHost.openMainOnTab("我的").get();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, tab).commitNow();
        tab.setUserVisibleHint(true);
        shadowOf(getMainLooper()).idle();
        assertTrue(((ListView) tab.requireView().findViewById(android.R.id.list)).getAdapter().getCount() > 0);
    }

    @Test
    public void failedLoadShowsRetryThatLoadsAgain() throws Exception {
        // The content data can't be read, as when the SDK's source is unreachable.
        File data = new File(InfoLoader.class.getResource("/content/news.json").toURI());
        // The rename happens inside try and is undone in finally, so the data returns even if
        // showTab throws. It comes back right after showTab, so the later retry can read it.
        File hidden = new File(data.getPath() + ".hidden");
        NewsFragment tab;
        try {
            assertTrue(data.renameTo(hidden));
            tab = showTab();
        } finally {
            hidden.renameTo(data);
        }
        assertEquals("加载资讯失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tab.requireView().findViewById(R.id.fl_content).getVisibility());
        View retry = tab.requireView().findViewById(com.tools.base.R.id.no_network_retry_view);
        // The retry view sits in a container, and it is that parent whose visibility changes.
        assertEquals(View.VISIBLE, ((View) retry.getParent()).getVisibility());

        // The data is back by now, so the retry loads, the content shows again and the list fills.
        retry.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.fl_content).getVisibility());
        assertTrue(((ListView) tab.requireView().findViewById(android.R.id.list)).getAdapter().getCount() > 0);
    }
}
