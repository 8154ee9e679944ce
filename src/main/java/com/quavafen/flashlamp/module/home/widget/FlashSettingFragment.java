/*
 * Shows three seek bars for one flash type. Their values are read from FlashScheduleStore when the
 * view is built and written back only by storeValues, which both save and preview call. Save then
 * posts SettingSaveEvent, so its handlers see the stored values. For the notify type a list of
 * launchable apps is added, and unlike the bars its boxes write to SelectedAppStore at once. The
 * type comes from the arguments, so the fragment still works after the system recreates it.
 */
package com.quavafen.flashlamp.module.home.widget;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.home.FlashScheduleStore;
import com.quavafen.flashlamp.module.home.SelectedAppStore;

import org.greenrobot.eventbus.EventBus;

import unnamed.SettingSaveEvent;

/**
 * Flash pattern of one type: times, duration and interval (1 to 10 each, FlashScheduleStore),
 * stored on save or preview; for "notify" also the apps whose notifications flash.
 */
public class FlashSettingFragment extends Fragment {

    private static final String ARG_TYPE = "type";
    private String type;
    private SeekBar timesBar;
    private SeekBar durationBar;
    private SeekBar intervalBar;

    /** For the FragmentManager when it restores the page: the type comes back from the arguments. */
    public FlashSettingFragment() {
    }

    /**
     * Keeps the type in the arguments rather than a field, because the arguments survive
     * recreation and a field does not.
     */
    public FlashSettingFragment(String type) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read here, before onViewCreated uses it for every store lookup. requireArguments throws
        // if the fragment has no arguments, for example when it was built only with the
        // no-argument constructor.
        type = requireArguments().getString(ARG_TYPE);
        return inflater.inflate(R.layout.fragment_setting_flash, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timesBar = setupBar(view, R.id.sb_times, R.id.tv_times, R.string.flash_setting_times, FlashScheduleStore.getFlashTimes(type));
        durationBar = setupBar(view, R.id.sb_duration, R.id.tv_duration, R.string.flash_setting_duration, FlashScheduleStore.getFlashDuration(type));
        intervalBar = setupBar(view, R.id.sb_interval, R.id.tv_interval, R.string.flash_setting_interval, FlashScheduleStore.getFlashInterval(type));
        if ("notify".equals(type)) {
            showApps(view.findViewById(R.id.ll_apps));
        }
        view.findViewById(R.id.btn_preview).setOnClickListener(this::onPreviewClick);
        view.findViewById(R.id.btn_save).setOnClickListener(v -> {
            // Stored before the event is posted, so whoever handles it reads the new values.
            storeValues();
            EventBus.getDefault().post(new SettingSaveEvent());
        });
    }

    /**
     * A bar's progress 0 to 9 stands for the value 1 to 10, shown in its label.
     */
    private SeekBar setupBar(View view, int barId, int labelId, int format, int value) {
        SeekBar bar = view.findViewById(barId);
        TextView label = view.findViewById(labelId);
        // The listener is set before setProgress so the label follows the bar from the start. For
        // example, a value of 4 becomes progress 3, and a drag to progress 6 shows 7.
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                label.setText(getString(format, progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        bar.setProgress(value - 1);
        // Also set directly, because setProgress reports nothing when the progress is already
        // value - 1, such as 0 for a value of 1.
        label.setText(getString(format, value));
        return bar;
    }

    private void storeValues() {
        // Adds 1 back to each progress, the reverse of setupBar; progress 0 stores 1.
        FlashScheduleStore.setFlashTimes(type, timesBar.getProgress() + 1);
        FlashScheduleStore.setFlashDuration(type, durationBar.getProgress() + 1);
        FlashScheduleStore.setFlashInterval(type, intervalBar.getProgress() + 1);
    }

    /**
     * One check box per launchable app; checking adds it to SelectedAppStore, unchecking removes it.
     */
    private void showApps(LinearLayout list) {
        list.setVisibility(View.VISIBLE);
        PackageManager pm = requireContext().getPackageManager();
        // Matches launcher activities, so an app with several launcher entries gets one box per
        // entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            CheckBox box = new CheckBox(getContext());
            box.setText(info.loadLabel(pm));
            // The checked state is set before the listener is attached, so restoring it writes
            // nothing to the store.
            box.setChecked(SelectedAppStore.getSelectedApps().contains(packageName));
            box.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    SelectedAppStore.addSelectedApp(packageName);
                } else {
                    SelectedAppStore.removeSelectedApp(packageName);
                }
            });
            list.addView(box);
        }
    }

    /**
     * Stores the values, then opens the focus overlay with its focus at the preview button.
     */
    private void onPreviewClick(View button) {
        storeValues();
        int[] location = new int[2];
        // The button's top-left corner on screen, in pixels, passed to the overlay as offsetX and
        // offsetY.
        button.getLocationOnScreen(location);
        startActivity(new Intent(getActivity(), FlashSettingFocusDialog.class)
                .putExtra("offsetX", location[0])
                .putExtra("offsetY", location[1]));
    }
}
