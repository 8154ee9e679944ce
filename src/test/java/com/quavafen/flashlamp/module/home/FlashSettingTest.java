/*
 * Drives FlashSettingActivity through AppHost. Each test opens the page with the type, title and
 * icon extras, changes what a user would change, closes the page, and then reopens it or reads
 * preferences to show the value survived. host.started records controllers in start order, so
 * index 0 is the first page a test opened. The preview test reuses FlashingTest.flashesWithin,
 * which advances the main looper and counts torch flashes.
 */
package com.quavafen.flashlamp.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.base.utils.PrefsUtils;
import com.quavafen.flashlamp.AppHost;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.notify.FlashingTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.FlashNotifyUtils;

/**
 * The setting page keeps what the user sets: the flash pattern, the do-not-disturb days and time (midnight too), and
 * an emptied app list; a turned page keeps one setting fragment; a preview closed early does not stop a later one.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashSettingTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    /**
     * The type extra picks which setting page is shown: sms, disturb, notify or call.
     */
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
        // Saving finishes the page, so a second open must read the values back from storage rather
        // than from the same views.
        page.findViewById(R.id.btn_save).performClick();
        assertTrue(page.isFinishing());

        Activity again = open("sms", "短信闪光");
        assertEquals(4, progress(again, R.id.sb_times));
        assertEquals(1, progress(again, R.id.sb_duration));
        assertEquals(7, progress(again, R.id.sb_interval));
        // The label reads 5 for progress 4, so the shown count is the progress plus one.
        assertEquals("闪烁次数：5次", ((TextView) again.findViewById(R.id.tv_times)).getText().toString());
    }

    @Test
    public void turnedPageKeepsOneSettingFragment() throws Exception {
        open("sms", "短信闪光");
        ActivityController<? extends Activity> page = host.started.get(0);
        // recreate stands in for turning the device; a single fragment afterwards means the
        // restored one was not joined by a fresh one.
        page.recreate();
        assertEquals(1, ((FragmentActivity) page.get()).getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void disturbDaysAndTimeAreKept() throws Exception {
        // All seven days are selected before opening, so clicking the first checkbox is known to
        // uncheck day 0.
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
        page.findViewById(R.id.tv_end_time).performClick();
        dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // An end of 00:00 checks that midnight is kept and shown as 00:00 and is not lost as a
        // zero value.
        dialog.updateTime(0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The page is closed through its lifecycle alone, with no save click, and the days and
        // times must still come back.
        host.started.get(0).pause().stop().destroy();

        Activity again = open("disturb", "勿扰模式");
        LinearLayout days = again.findViewById(R.id.ll_weekdays);
        assertFalse(((CheckBox) days.getChildAt(0)).isChecked());
        assertTrue(((CheckBox) days.getChildAt(1)).isChecked());
        assertEquals("开始时间：21:15", ((TextView) again.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("结束时间：00:00", ((TextView) again.findViewById(R.id.tv_end_time)).getText().toString());
        // Unchecking day 0 leaves days 1 to 6 in the stored list.
        assertEquals("[1,2,3,4,5,6]", PrefsUtils.getString("key_day_of_week_list"));
    }

    @Test
    public void emptiedAppListIsKept() throws Exception {
        // One package is stored first so the list starts non-empty; the final "[]" then proves
        // that an emptied list is written back.
        SelectedAppStore.addSelectedApp(AppHost.app().getPackageName());
        SelectedAppStore.saveSelectedApps();
        Activity page = open("notify", "通知闪光");
        LinearLayout apps = page.findViewById(R.id.ll_apps);
        for (int i = 0; i < apps.getChildCount(); i++) {
            // Only CheckBox children are app rows; other children of the list are skipped.
            if (apps.getChildAt(i) instanceof CheckBox) {
                ((CheckBox) apps.getChildAt(i)).setChecked(false);
            }
        }
        page.findViewById(R.id.btn_save).performClick();
        host.started.get(0).pause().stop().destroy();

        assertEquals("[]", PrefsUtils.getString(SelectedAppStore.SELECT_APP_LIST_KEY));
    }

    /** Opens the call preview from the page's preview button through the focus overlay; returns the preview. */
    private Activity openPreview(Activity page) throws Exception {
        // The preview takes two hops: the button starts the focus overlay, and its iv_focus click
        // starts the preview. Each hop is read from the recorded intent and started through host.
        page.findViewById(R.id.btn_preview).performClick();
        Activity focus = host.start(shadowOf(AppHost.app()).getNextStartedActivity());
        focus.findViewById(R.id.iv_focus).performClick();
        return host.start(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void previewClosedEarlyDoesNotStopTheNextPreview() throws Exception {
        Activity page = open("call", "来电闪光");
        // The first preview is closed right away, then 2 s pass. The second preview must still be
        // flashing after 4.5 s, so the earlier close did not reach it.
        openPreview(page).findViewById(R.id.ll_notify).performClick();
        FlashingTest.flashesWithin(Duration.ofSeconds(2));
        openPreview(page);
        FlashingTest.flashesWithin(Duration.ofMillis(4500));
        assertTrue(FlashingTest.flashesWithin(Duration.ofMillis(1400)) > 0);
        // Stops flashing so that it does not run on into later tests.
        FlashNotifyUtils.stop();
    }
}
