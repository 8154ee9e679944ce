/*
 * Drives the curved-flash tab of MainActivity, its preview call screen, the focus tip and the
 * front-flash permission dialog under Robolectric. grant sets the three things the feature checks
 * through Robolectric shadows: overlay drawing, phone permissions and exemption from battery
 * optimization. openTab opens MainActivity on the tab by its name and binds to the tab's view.
 * Cases that change grants after opening then resume the host or click a dialog row, so the code
 * reads the new state.
 */
package com.quavafen.flashlamp.module.frontflash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;


import com.quavafen.flashlamp.module.main.MainActivity;
import com.quavafen.flashlamp.AppHost;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.databinding.DialogFocusFrontFlashTabBinding;
import com.quavafen.flashlamp.databinding.FragmentFrontFlashBinding;
import com.quavafen.flashlamp.databinding.ItemFrontPermissionBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;

/**
 * Each case runs on a fresh Robolectric application, so grants made in one case do not carry into
 * the next.
 */
@RunWith(RobolectricTestRunner.class)
public class FrontFlashTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openTab; cases read the activities it started through its shadow.
     */
    private ActivityController<MainActivity> host;

    private FragmentFrontFlashBinding openTab() {
        // The tab is selected by its displayed name, which MainActivity matches against its
        // tabName extra.
        host = AppHost.openMainOnTab("曲面闪光");
        return FragmentFrontFlashBinding.bind(host.get().getCurrentTab().requireView());
    }

    /**
     * overlay and battery are set either way, but a false phone flag grants nothing and leaves the
     * phone permissions as they already were.
     */
    private void grant(boolean overlay, boolean phone, boolean battery) {
        ShadowSettings.setCanDrawOverlays(overlay);
        if (phone) {
            shadowOf(app).grantPermissions(FrontFlashPermissionUtils.PHONE_PERMISSIONS);
        }
        PowerManager powerManager = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        shadowOf(powerManager).setIgnoringBatteryOptimizations(app.getPackageName(), battery);
    }

    private void click(View view) {
        view.performClick();
        // Idling after the click runs whatever work the click posted before the caller checks the
        // result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabOpensOffWithGuideWhilePermissionsMissing() {
        // Only the battery exemption is missing, and one missing grant is enough for the switch to
        // start off and the guide finger to show.
        grant(true, true, false);
        FragmentFrontFlashBinding tab = openTab();
        assertFalse(tab.frontFlashSwitch.isChecked());
        assertEquals(View.VISIBLE, tab.actionFingerLayout.getVisibility());

        // Tapping the guide starts the permission dialog as an activity.
        click(tab.actionFingerLayout);
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(FrontFlashPermissionDialog.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void grantingAndResumingTurnsSwitchOnOnce() {
        // The grants arrive after the tab is open. Pause and resume make the tab check them again
        // and turn the switch on by itself.
        FragmentFrontFlashBinding tab = openTab();
        grant(true, true, true);
        host.pause().resume();
        assertTrue(tab.frontFlashSwitch.isChecked());
        assertEquals(View.GONE, tab.actionFingerLayout.getVisibility());
        assertEquals(View.VISIBLE, tab.fingerPreviewAnimation.getVisibility());

        // Once the user turns the switch off, a later resume with the same grants leaves it off,
        // so the automatic turn-on happens only once.
        tab.frontFlashSwitch.performClick();
        host.pause().resume();
        assertFalse(tab.frontFlashSwitch.isChecked());
    }

    @Test
    public void previewOpensOnlyWhenOn() {
        grant(true, true, true);
        FragmentFrontFlashBinding tab = openTab();
        // The tab opens switched on when everything is granted, so this first click turns it off.
        tab.frontFlashSwitch.performClick();
        assertFalse(tab.frontFlashSwitch.isChecked());
        click(tab.previewButton);
        // With the switch off, the preview click starts nothing.
        assertNull(shadowOf(host.get()).getNextStartedActivity());

        tab.frontFlashSwitch.performClick();
        // Waits so the second preview click is not treated as a repeat of the first one.
        sleepPastRepeatClickInterval();
        click(tab.previewButton);
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(PreviewCallActivity.class.getName(), next.getComponent().getClassName());
    }

    /** OnCoverClickListener drops a second click within 2 s of real time. */
    private static void sleepPastRepeatClickInterval() {
        try {
            // 2100 ms clears the 2000 ms window with 100 ms to spare. This is wall-clock time,
            // which idling the Robolectric looper does not advance.
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void previewShowsCallScreenAndBackCloses() {
        // Built alone, without the tab, to check the preview screen's own layout.
        Activity preview = Robolectric.buildActivity(PreviewCallActivity.class).setup().get();
        FrameLayout container = preview.findViewById(R.id.fl_view_container);
        assertTrue(container.getChildAt(0) instanceof PreviewCallView);
        assertTrue(container.findViewById(R.id.btn_answer) != null);
        // The fake status bar is expected to receive a non-zero height once setup has run.
        assertTrue(preview.findViewById(R.id.fake_status_bar).getLayoutParams().height > 0);

        preview.findViewById(R.id.ll_back).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void focusTipReportsATapInsideItsCircle() {
        FrameLayout screen = new FrameLayout(app);
        DialogFocusFrontFlashTabBinding tip = DialogFocusFrontFlashTabBinding.inflate(LayoutInflater.from(app), screen, true);
        // Measured and laid out at 1080×1920, so the tip's views have real bounds for touch hit
        // testing.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        View[] tapped = new View[1];
        tip.getRoot().setFocusClickListener(v -> tapped[0] = v);
        // A down and an up at (150, 100), 50 ms apart, form a tap; at this screen size that point
        // is expected to fall inside the tip's circle.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 100, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 150, 100, 0));
        assertEquals(tip.getRoot(), tapped[0]);
    }

    private FrontFlashPermissionDialog openDialog() {
        // Idling after setup lets the list bind its rows before the cases read them.
        FrontFlashPermissionDialog dialog = Robolectric.buildActivity(FrontFlashPermissionDialog.class).setup().get();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private ItemFrontPermissionBinding row(FrontFlashPermissionDialog dialog, int position) {
        // Rows are read as direct children of the list, so position is the on-screen child index;
        // all three rows fit on screen, so it matches the item index.
        return ItemFrontPermissionBinding.bind(dialog.binding.permissionList.getChildAt(position));
    }

    @Test
    public void dialogRowsShowGrantedStateAndFingerOnFirstMissing() {
        // Only the overlay is granted. Row 0 shows success, row 1 (phone) is the first missing
        // grant and gets the finger, and row 2 (battery) shows none.
        grant(true, false, false);
        FrontFlashPermissionDialog dialog = openDialog();
        assertEquals(3, dialog.binding.permissionList.getChildCount());
        assertEquals(View.VISIBLE, row(dialog, 0).switchSucceed.getVisibility());
        assertEquals(View.INVISIBLE, row(dialog, 0).ivFinger.getVisibility());
        assertEquals(View.VISIBLE, row(dialog, 1).switchGoSetting.getVisibility());
        assertEquals(View.VISIBLE, row(dialog, 1).ivFinger.getVisibility());
        assertEquals(View.INVISIBLE, row(dialog, 2).ivFinger.getVisibility());
    }

    @Test
    public void phoneRowGrantedThroughPermissionX() {
        // The dialog opens with nothing granted. The phone permissions are granted only
        // afterwards, so the row's click finds them already granted when it asks through
        // PermissionX.
        FrontFlashPermissionDialog dialog = openDialog();
        grant(false, true, false);
        click(row(dialog, 1).switchGoSetting);
        assertEquals(View.VISIBLE, row(dialog, 1).switchSucceed.getVisibility());
    }

    @Test
    public void batteryRowGrantedOnResultOk() {
        FrontFlashPermissionDialog dialog = openDialog();
        // The battery row asks the system through startActivityForResult with the
        // ignore-battery-optimizations action.
        click(row(dialog, 2).switchGoSetting);
        Intent request = shadowOf(dialog).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());

        // Feeding back RESULT_OK is enough to mark the row granted; the PowerManager shadow is
        // never changed.
        shadowOf(dialog).receiveResult(request, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, row(dialog, 2).switchSucceed.getVisibility());
    }

    @Test
    public void adapterShowsFingerOnFirstUngrantedRowOnly() {
        FrameLayout parent = new FrameLayout(app);
        // Each case lists the grants for rows 0 to 2, and fingerAt gives the expected finger row:
        // {false,true,false} gives 0, {true,true,false} gives 2, and all granted gives -1, meaning
        // no row.
        boolean[][] cases = {{false, true, false}, {true, true, false}, {true, true, true}};
        int[] fingerAt = {0, 2, -1};
        for (int c = 0; c < cases.length; c++) {
            PermissionItem[] items = new PermissionItem[3];
            for (int i = 0; i < 3; i++) {
                items[i] = new PermissionItem();
                items[i].granted = cases[c][i];
                // Every item gets the same icon; only the granted flag affects the finger.
                items[i].iconRes = R.mipmap.icon_front_flash_permission_battery;
            }
            FrontFlashPermissionAdapter adapter = new FrontFlashPermissionAdapter(Arrays.asList(items));
            for (int i = 0; i < 3; i++) {
                // A fresh holder for each position, so no view state carries over from one bind to
                // the next.
                FrontFlashPermissionAdapter.PermissionItemHolder holder = adapter.onCreateViewHolder(parent, 0);
                adapter.onBindViewHolder(holder, i);
                assertEquals(i == fingerAt[c] ? View.VISIBLE : View.INVISIBLE, holder.binding.ivFinger.getVisibility());
            }
        }
    }
}
