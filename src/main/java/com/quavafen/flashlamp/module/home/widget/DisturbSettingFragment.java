/*
 * Builds one check box per weekday name from resources, plus two time labels, all wired straight
 * to FlashScheduleStore: each toggle or picked time is written at once, and the labels are redrawn
 * from the store afterwards. Times are kept as milliseconds since midnight and shown as hours and
 * minutes.
 */
package com.quavafen.flashlamp.module.home.widget;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.home.FlashScheduleStore;

/**
 * Do-not-disturb window: the weekdays (0 = Sunday) and the start and end time, through
 * FlashScheduleStore. The weekdays reach prefs when the setting page closes.
 */
public class DisturbSettingFragment extends Fragment {

    /**
     * Converts stored milliseconds to minutes; for example, 8:30 is stored as 510 * 60000 =
     * 30600000.
     */
    private static final long MINUTE_MS = 60 * 1000;
    private TextView startView;
    private TextView endView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_disturb, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout days = view.findViewById(R.id.ll_weekdays);
        String[] names = getResources().getStringArray(R.array.disturb_setting_weekdays);
        for (int i = 0; i < names.length; i++) {
            // A per-iteration copy is needed because the loop counter i is not effectively final
            // and cannot be captured by the lambda. Box i stands for day i, so the weekday array
            // must start at Sunday.
            Integer day = i;
            CheckBox box = new CheckBox(getContext());
            box.setText(names[i]);
            box.setChecked(FlashScheduleStore.getDayOfWeekList().contains(day));
            box.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    FlashScheduleStore.addDayOfWeek(day);
                } else {
                    FlashScheduleStore.removeDayOfWeek(day);
                }
            });
            days.addView(box);
        }
        // Kept as fields so showTimes can redraw them after a pick.
        startView = view.findViewById(R.id.tv_start_time);
        endView = view.findViewById(R.id.tv_end_time);
        startView.setOnClickListener(v -> pickTime(true));
        endView.setOnClickListener(v -> pickTime(false));
        showTimes();
    }

    private void showTimes() {
        // Integer division drops seconds; 30600000 ms gives 510 minutes, shown as 8 and 30.
        long start = FlashScheduleStore.getStartTime() / MINUTE_MS;
        long end = FlashScheduleStore.getEndTime() / MINUTE_MS;
        startView.setText(getString(R.string.disturb_setting_start, start / 60, start % 60));
        endView.setText(getString(R.string.disturb_setting_end, end / 60, end % 60));
    }

    private void pickTime(boolean start) {
        // Opens the dialog at the stored time in 24-hour mode; the callback stores the new time
        // and redraws both labels.
        long minutes = (start ? FlashScheduleStore.getStartTime() : FlashScheduleStore.getEndTime()) / MINUTE_MS;
        new TimePickerDialog(getContext(), (picker, hour, minute) -> {
            long millis = (hour * 60L + minute) * MINUTE_MS;
            if (start) {
                FlashScheduleStore.setStartTime(millis);
            } else {
                FlashScheduleStore.setEndTime(millis);
            }
            showTimes();
        }, (int) (minutes / 60), (int) (minutes % 60), true).show();
    }
}
