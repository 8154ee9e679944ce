/*
 * Shows a simulated incoming-call notification preview that slides ll_notify down into place and
 * closes itself after six seconds or when ll_notify is tapped. Closing clears CallStatus and
 * finishes without an animation. The back key is ignored. On destroy it cancels any pending close
 * and posts a FlashSettingEvent on the default EventBus, whether the preview was closed
 * automatically or by a tap.
 */
package com.quavafen.flashlamp.module.home.widget;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.main.bean.FlashSettingEvent;
import com.xmiles.tool.utils.StatusBarUtils;
import com.xmiles.tool.utils.WindowUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.CallStatus;
import unnamed.EventTracker;

public class FlashSettingPreviewCallDialog extends AppCompatActivity implements View.OnClickListener {

    /**
     * The close 6 seconds after the preview opens; cancelled when the preview closes or is destroyed,
     * so that it cannot clear a later flashing.
     */
    private final Runnable autoClose = this::close;

    private void close() {
        // Cancelled first, so the timer cannot run close a second time after an explicit close.
        cancelAutoClose();
        // Clears the status that FlashSettingFocusDialog set before opening this preview.
        CallStatus.clear();
        finish();
    }

    private void cancelAutoClose() {
        View notifyButton = findViewById(R.id.ll_notify);
        if (notifyButton != null) {
            // autoClose was posted on ll_notify, so removing it from that same view's queue
            // cancels it.
            notifyButton.removeCallbacks(autoClose);
        }
    }

    private void onNotifyClicked(View view) {
        close();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    protected void initView() {

    }

    protected void initData() {
        View notifyButton = findViewById(R.id.ll_notify);
        if (notifyButton != null) {
            notifyButton.setOnClickListener(this::onNotifyClicked);
            // closes the preview automatically after a few seconds
            notifyButton.postDelayed(autoClose, 6000L);
        }
    }

    @Override
    public void onClick(View v) {
        close();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        StatusBarUtils.setLightMode(this, false);
        setContentView(R.layout.dialog_preview_call_flash_setting);

        initView();
        initData();

        StatusBarUtils.setLightMode(this, false);
        WindowUtils.adjustFakeStatusBar(this, findViewById(R.id.fake_status_bar));

        EventTracker.trackShow("\u6a21\u62df\u6765\u7535\u901a\u77e5\u9884\u89c8");
        EventTracker.trackEvent("\u6a21\u62df\u6765\u7535\u901a\u77e5\u9884\u89c8");

        final View notifyButton = findViewById(R.id.ll_notify);
        // Starts 100 px above its laid-out position and slides down to it over 300 ms.
        Animation animation = new TranslateAnimation(0f, 0f, -100f, 0f);
        animation.setDuration(300L);
        notifyButton.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before teardown so the delayed close cannot run against a destroyed activity.
        cancelAutoClose();
        super.onDestroy();
        // Posted on every destroy, so subscribers learn that the preview has ended.
        EventBus.getDefault().post(new FlashSettingEvent());
    }
}
