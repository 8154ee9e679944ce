/*
 * Opens MainActivity on the 来电闪 tab through AppHost and reads the HomeFragment's five module cards
 * by their layout ids, checking titles, on/off state text and the tap through to
 * FlashSettingActivity. Stored states are set through FlashSettingStore before showHome, so the
 * cards read them when they are drawn. The last test detaches and reattaches the fragment to check
 * its ViewPager and scheduler across a view rebuild.
 */
package com.quavafen.flashlamp.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.quavafen.flashlamp.module.main.MainActivity;
import com.quavafen.flashlamp.AppHost;
import com.quavafen.flashlamp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The home tab's five modules and the way to their setting page and back.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * The order here matches the expected title list, from first card to fifth.
     */
    private static final int[] MODULES = {R.id.layout_module_first, R.id.layout_module_second,
            R.id.layout_module_third, R.id.layout_module_fourth, R.id.layout_module_fifth};
    private AppHost host;
    private ActivityController<MainActivity> main;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    private void showHome() {
        main = AppHost.openMainOnTab("来电闪");
        home = (HomeFragment) main.get().getCurrentTab();
    }

    private String text(int module, int id) {
        return ((TextView) home.requireView().findViewById(module).findViewById(id)).getText().toString();
    }

    private Activity openModule(int module) throws Exception {
        home.requireView().findViewById(module).performClick();
        // The card's click only records an intent; host.start runs the activity it names.
        return host.start(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void homeShowsFiveModules() {
        // WeChat alone is turned on before the tab shows, so only the third card reads 已开启.
        FlashSettingStore.setEnabled("wechat", true);
        showHome();
        List<String> titles = new ArrayList<>();
        List<String> states = new ArrayList<>();
        for (int module : MODULES) {
            titles.add(text(module, R.id.tv_module_title));
            states.add(text(module, R.id.tv_module_state));
        }
        assertEquals(Arrays.asList("来电闪光", "短信闪光", "微信闪光", "通知闪光", "勿扰模式"), titles);
        assertEquals(Arrays.asList("已关闭", "已关闭", "已开启", "已关闭", "已关闭"), states);
        assertEquals("收到短信时闪光灯闪烁提醒", text(R.id.layout_module_second, R.id.tv_module_subtitle));
    }

    @Test
    public void tappingSmsOpensItsSettingPageTitledFromTheExtra() throws Exception {
        showHome();
        Activity page = openModule(R.id.layout_module_second);
        assertEquals(FlashSettingActivity.class, page.getClass());
        assertEquals("短信闪光-设置", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void switchingSmsOffThereShowsOffOnHomeAfterResume() throws Exception {
        FlashSettingStore.setEnabled("sms", true);
        showHome();
        assertEquals("已开启", text(R.id.layout_module_second, R.id.tv_module_state));
        Activity page = openModule(R.id.layout_module_second);
        // Pausing the main page before the switch makes the later resume the point at which the
        // card must re-read the store.
        main.pause();
        page.findViewById(R.id.sw_switch).performClick();
        page.finish();
        main.resume();
        assertEquals("已关闭", text(R.id.layout_module_second, R.id.tv_module_state));
    }

    @Test
    public void recreatedViewKeepsItsPagesAndStopsTheOldTimer() {
        showHome();
        int pages = pager().getAdapter().getCount();
        // The scheduler is taken before detaching; isShutdown afterwards proves the old view's
        // timer was stopped.
        ScheduledExecutorService timer = home.scheduler;
        FragmentManager fragments = main.get().getSupportFragmentManager();
        fragments.beginTransaction().detach(home).commitNow();
        assertTrue(timer.isShutdown());
        fragments.beginTransaction().attach(home).commitNow();
        // Lets work posted during reattach run before the pages are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pages, pager().getAdapter().getCount());
        // An equal child count shows that the rebuilt pager holds one view per page with no
        // leftovers.
        assertEquals(pages, pager().getChildCount());
    }

    private ViewPager pager() {
        return home.requireView().findViewById(R.id.vp_message);
    }
}
