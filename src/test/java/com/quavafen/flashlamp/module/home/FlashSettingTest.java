package com.quavafen.flashlamp.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavafen.base.utils.PrefsUtils;
import com.quavafen.flashlamp.AppHost;
import com.quavafen.flashlamp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The setting page keeps what the user sets: the flash pattern, and the do-not-disturb days and time.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashSettingTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    private Activity open(String type, String title) throws Exception {
        return host.start(new Intent(AppHost.app(), FlashSettingActivity.class)
                .putExtra("type", type).putExtra("title", title).putExtra("iconRes", R.drawable.icon_module_sms));
    }

    private static int progress(Activity page, int id) {
        return ((SeekBar) page.findViewById(id)).getProgress();
    }

    @Test
    public void flashPatternIsKept() throws Exception {
        Activity page = open("sms", "短信闪光");
        ((SeekBar) page.findViewById(R.id.sb_times)).setProgress(4);
        ((SeekBar) page.findViewById(R.id.sb_duration)).setProgress(1);
        ((SeekBar) page.findViewById(R.id.sb_interval)).setProgress(7);
        page.findViewById(R.id.btn_save).performClick();
        assertTrue(page.isFinishing());

        Activity again = open("sms", "短信闪光");
        assertEquals(4, progress(again, R.id.sb_times));
        assertEquals(1, progress(again, R.id.sb_duration));
        assertEquals(7, progress(again, R.id.sb_interval));
        assertEquals("闪烁次数：5次", ((TextView) again.findViewById(R.id.tv_times)).getText().toString());
    }

    @Test
    public void disturbDaysAndTimeAreKept() throws Exception {
        FlashScheduleStore.getDayOfWeekList().clear();
        for (int day = 0; day < 7; day++) {
            FlashScheduleStore.addDayOfWeek(day);
        }
        Activity page = open("disturb", "勿扰模式");
        ((LinearLayout) page.findViewById(R.id.ll_weekdays)).getChildAt(0).performClick();
        page.findViewById(R.id.tv_start_time).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(21, 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.started.get(0).pause().stop().destroy();

        Activity again = open("disturb", "勿扰模式");
        LinearLayout days = again.findViewById(R.id.ll_weekdays);
        assertFalse(((CheckBox) days.getChildAt(0)).isChecked());
        assertTrue(((CheckBox) days.getChildAt(1)).isChecked());
        assertEquals("开始时间：21:15", ((TextView) again.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("[1,2,3,4,5,6]", PrefsUtils.getString("key_day_of_week_list"));
    }
}
