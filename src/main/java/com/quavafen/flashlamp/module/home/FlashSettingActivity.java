/*
 * Settings page for one flash type, opened through the ARouter path with title, icon, type and
 * track injected. The page shows an on/off switch whose state is stored in FlashSettingStore and
 * announced over EventBus. It hosts DisturbSettingFragment for "disturb" or FlashSettingFragment
 * for other types. On destroy it writes the in-memory lists of SelectedAppStore or
 * FlashScheduleStore for the matching type. When the app is not ad-free it posts SettingPageEvent
 * enter and leave markers, and it closes itself when a SettingSaveEvent arrives.
 */
package com.quavafen.flashlamp.module.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.utils.StatusBarUtils;
import com.quavafen.base.utils.ViewUtils;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.databinding.ActivitySettingFlashBinding;
import com.quavafen.flashlamp.module.home.widget.DisturbSettingFragment;
import com.quavafen.flashlamp.module.home.widget.FlashSettingFragment;
import com.quavafen.flashlamp.module.other.BaseTrackQuitAppEventActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AppStatus;
import unnamed.ModuleSwitchEvent;
import unnamed.SettingPageEvent;
import unnamed.SettingSaveEvent;
import unnamed.StatHelper;
import unnamed.SwitchStateEvent;

@Route(path = "/main/FlashSettingActivity")
public class FlashSettingActivity extends BaseTrackQuitAppEventActivity {
    ActivitySettingFlashBinding binding;

    @Autowired
    String title;
    /**
     * Mirrors the switch so that onResume can re-post the current state.
     */
    private boolean enabled;
    @Autowired
    int iconRes;
    @Autowired
    String type;
    @Autowired
    boolean track = false;

    /**
     * Builds the title from the injected title plus a fixed suffix and reads the stored enabled
     * state for type. It must run after injection, or title, iconRes and type are still unset.
     */
    private void initView() {
        StringBuilder builder = new StringBuilder();
        builder.append(title);
        builder.append("-设置");
        binding.ivIcon.setImageResource(iconRes);
        binding.titleBar.tvTitle.setText(builder);
        binding.titleBar.ivBack.setOnClickListener(this::onCloseClick);
        binding.switchItem.setSubtitle(FlashSettingStore.getSubtitle(this, type));
        binding.switchItem.setOnSwitchListener(this::onSwitchChanged);
        enabled = FlashSettingStore.isEnabled(type);
        binding.switchItem.setChecked(enabled);
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Stores the new state first, then posts it. ModuleSwitchEvent carries the type so that
     * subscribers such as HomeFragment.moduleSwitchChange update only the matching module.
     */
    private void onSwitchChanged(boolean checked) {
        enabled = checked;
        FlashSettingStore.setEnabled(type, enabled);
        // 发广播通知有设置改变
        EventBus.getDefault().post(new ModuleSwitchEvent(type, enabled));
        EventBus.getDefault().post(new SwitchStateEvent(checked));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingFlashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtils.setLightStatusBar(this, false);
        ViewUtils.fitStatusBar(this, binding.titleBar.statusBarView);
        // Injection comes before the page tracking, initView and the fragment choice, because all
        // three read the injected fields.
        ARouter.getInstance().inject(this);
        // Registered here and unregistered in onDestroy, so onSettingSaved only fires while the
        // activity exists.
        EventBus.getDefault().register(this);
        StatHelper.trackPageShow(title + "设置页");
        if (track) {
            StatHelper.trackPageEnter(title + "设置页");
        }
        initView();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment settingFragment;
        // "disturb" gets its own fragment; every other type shares FlashSettingFragment,
        // parameterised by type.
        if (TextUtils.equals(type, "disturb")) {
            settingFragment = new DisturbSettingFragment();
        } else {
            settingFragment = new FlashSettingFragment(type);
        }
        // A recreated page gets its setting fragment back from the FragmentManager.
        if (savedInstanceState == null) {
            transaction.add(R.id.fl_fragment_container, settingFragment).commit();
        }

        // The enter marker is posted once per onCreate, while the leave marker in onPause is
        // posted on every pause.
        if (!AppStatus.isAdFree()) {
            SettingPageEvent event = new SettingPageEvent();
            event.setEnter(true);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    protected void onDestroy() {
        // Both stores change their lists in memory only, so this is where those edits reach
        // preferences for the notify and disturb types.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (TextUtils.equals(type, "notify")) {
            SelectedAppStore.saveSelectedApps();
        } else if (TextUtils.equals(type, "disturb")) {
            FlashScheduleStore.saveDayOfWeekList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!AppStatus.isAdFree()) {
            SettingPageEvent event = new SettingPageEvent();
            event.setLeave(true);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-announces the switch state each time the page returns to the foreground.
        EventBus.getDefault().post(new SwitchStateEvent(enabled));
    }

    @Override
    public CharSequence getPageTitle() {
        return title + "设置页";
    }

    /**
     * Another component signals that settings were saved; the page closes in response.
     */
    @Subscribe
    public void onSettingSaved(SettingSaveEvent event) {
        finish();
    }
}
