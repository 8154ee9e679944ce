/*
 * Builds the bottom bar in code, one equal-width TextView per entry of TAB_NAMES. Every choice
 * goes through selectTab, whether it is a tap, the launch intent or a later intent. selectTab
 * keeps tabs and current in step: it hides the old fragment, reuses or creates the new one with
 * its tab name as tag, commits at once and recolours the bar. Back presses go to the shown tab
 * first, and onResume turns the background and foreground ad timing on again.
 */
package com.quavafen.flashlamp.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.base.ui.BaseFragment;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.frontflash.FrontFlashFragment;
import com.quavafen.flashlamp.module.home.HomeFragment;
import com.quavafen.flashlamp.module.launch.LaunchAdManager;
import com.quavafen.flashlamp.module.mine.MineFragment;
import com.quavafen.flashlamp.module.news.NewsFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

import unnamed.PermissionGrantEvent;
import unnamed.PermissionHelper;
import unnamed.PermissionManager;

/**
 * The main page: four tabs under one bottom bar. A tab's fragment is added the first time it is
 * chosen, then shown and hidden, and told through setUserVisibleHint. The "tabName" or "tabId"
 * extra picks the tab; LAUNCH_FORM_AUTO_LAUNCH is passed on to the tabs as an argument.
 */
@Route(path = "/main/MainPage")
public class MainActivity extends AppCompatActivity {

    /**
     * One key serves both as the intent extra and as the key in each tab's argument Bundle.
     */
    public static final String EXTRA_AUTO_LAUNCH = "LAUNCH_FORM_AUTO_LAUNCH";
    private static final String[] TAB_NAMES = {"来电闪", "曲面闪光", "资讯", "我的"};
    /** Tab ids in tab order; the notification's flashlight click asks for 105, the call-flash tab. */
    private static final Integer[] TAB_IDS = {105, 106, 107, 108};

    /**
     * Indexed like TAB_NAMES; an entry stays null until its tab is first chosen or found again in
     * the FragmentManager.
     */
    private final Fragment[] tabs = new Fragment[TAB_NAMES.length];
    private LinearLayout tabBar;
    /**
     * Index of the shown tab, -1 until the first selectTab; getCurrentTab and the hide step rely
     * on that.
     */
    private int current = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.ll_tab_bar);
        for (int i = 0; i < TAB_NAMES.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(TAB_NAMES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> selectTab(index));
            // Width 0 with weight 1 splits the bar equally, and the child order is the tab index
            // that selectTab recolours by.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Posted: the tabs read their views when told they are visible, which needs a started page.
        tabBar.post(() -> selectTab(tabIndex(getIntent(), 0)));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // With neither extra the fallback is the shown tab, so selectTab returns at once and the
        // page stays as it is.
        selectTab(tabIndex(intent, current));
    }

    /** The tab the intent asks for by "tabName" or "tabId", else fallback. */
    private static int tabIndex(Intent intent, int fallback) {
        int byName = Arrays.asList(TAB_NAMES).indexOf(intent.getStringExtra("tabName"));
        // TAB_IDS holds Integer, so indexOf compares by equals against the boxed extra; the
        // default -1 is in no list and gives -1.
        int byId = Arrays.asList(TAB_IDS).indexOf(intent.getIntExtra("tabId", -1));
        // The name wins over the id: tabName "资讯" with tabId 105 gives 2, tabId 106 alone gives 1,
        // and neither gives the fallback.
        return byName >= 0 ? byName : byId >= 0 ? byId : fallback;
    }

    private Fragment newTab(int index) {
        // Index 3, and any other index, gets MineFragment.
        Fragment tab = index == 0 ? new HomeFragment() : index == 1 ? new FrontFlashFragment()
                : index == 2 ? new NewsFragment() : new MineFragment();
        Bundle args = new Bundle();
        // The flag is read from the activity's intent when the tab is first made. After
        // onNewIntent, a tab created later sees the new intent's flag, while tabs made before keep
        // theirs.
        args.putBoolean(EXTRA_AUTO_LAUNCH, getIntent().getBooleanExtra(EXTRA_AUTO_LAUNCH, false));
        tab.setArguments(args);
        return tab;
    }

    private void selectTab(int index) {
        // Choosing the shown tab again does nothing, so a repeated intent sends no second round of
        // visibility hints.
        if (index == current) {
            return;
        }
        FragmentManager fragments = getSupportFragmentManager();
        FragmentTransaction transaction = fragments.beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
            tabs[current].setUserVisibleHint(false);
        }
        if (tabs[index] == null) {
            // A page the system recreates gets its tabs back from the FragmentManager.
            tabs[index] = fragments.findFragmentByTag(TAB_NAMES[index]);
        }
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
            transaction.add(R.id.fl_container, tabs[index], TAB_NAMES[index]);
        } else {
            transaction.show(tabs[index]);
        }
        // commitNow rather than commit, so the fragment is already added or shown when it is told
        // below that it is visible.
        transaction.commitNow();
        tabs[index].setUserVisibleHint(true);
        for (int i = 0; i < TAB_NAMES.length; i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(i == index ? 0xFFFF6A00 : 0xFF666666);
        }
        current = index;
    }

    /** The tab shown now, null before the first is chosen. */
    public Fragment getCurrentTab() {
        return current >= 0 ? tabs[current] : null;
    }

    /**
     * Asks for the permissions the home tab's tip is about; when granted, tells the tabs.
     *
     * @param limitFrequency see {@link PermissionHelper#request}
     */
    public void showPermissionGuide(boolean limitFrequency) {
        // Only a grant posts PermissionGrantEvent for the tabs to hear; a refusal, and the shown
        // and finished callbacks, do nothing here.
        PermissionHelper.request(this, limitFrequency, getString(R.string.phone_state_permission_tips), new PermissionHelper.Callback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onFinish(boolean result) {
            }

            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    EventBus.getDefault().post(new PermissionGrantEvent());
                }
            }
        }, PermissionManager.PERMISSIONS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the wallpaper picker the home tab opened: background and foreground ad timing applies again.
        LaunchAdManager.getInstance().setInIgnoreWindow(false);
    }

    @Override
    public void onBackPressed() {
        Fragment tab = getCurrentTab();
        // A BaseFragment tab that returns true from onBackPressed consumes the press. Any other
        // tab, or no tab yet, lets the activity handle it.
        if (!(tab instanceof BaseFragment) || !((BaseFragment) tab).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
