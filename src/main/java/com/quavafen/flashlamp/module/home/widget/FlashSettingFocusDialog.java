/*
 * An activity shown as a full-screen overlay that places a focus image at offsets passed in the
 * launching Intent. The close button logs a click and finishes. Tapping the focus image, the tips
 * text or the finger image logs a click, sets CallStatus "call" to true, opens
 * FlashSettingPreviewCallDialog and finishes. The back key is ignored, and the open and close
 * transitions are disabled.
 */
package com.quavafen.flashlamp.module.home.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavafen.flashlamp.R;
import com.xmiles.tool.utils.StatusBarUtils;

import unnamed.CallStatus;
import unnamed.EventTracker;

public class FlashSettingFocusDialog extends AppCompatActivity implements View.OnClickListener {

    private void onCloseClicked(View view) {
        EventTracker.trackClick("\u906e\u7f69\u5c42\u6765\u7535\u95ea\u5149\u8bbe\u7f6e\u9875",
                "\u906e\u7f69\u5c42\u6765\u7535\u95ea\u5149\u8bbe\u7f6e\u9875\u5173\u95ed\u6309\u94ae", "49");
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that every finish path, including onClick, leaves without
        // an exit animation.
        overridePendingTransition(0, 0);
    }


    protected void initView() {

    }

    protected void initData() {
        // The close button has its own handler; the other three views share onClick.
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        findViewById(R.id.iv_focus).setOnClickListener(this);
        findViewById(R.id.tv_tips).setOnClickListener(this);
        findViewById(R.id.iv_finger).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick("\u906e\u7f69\u5c42\u6765\u7535\u95ea\u5149\u8bbe\u7f6e\u9875", "\u9884\u89c8\u6309\u94ae", "48");
        // Set before the preview starts; the preview clears it through CallStatus.clear() when it
        // closes.
        CallStatus.setStatus("call", true);

        startActivity(new Intent(FlashSettingFocusDialog.this, FlashSettingPreviewCallDialog.class));
        finish();
    }

    @Override
    public void onBackPressed() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancels the enter animation to match the one cancelled in finish().
        overridePendingTransition(0, 0);
        StatusBarUtils.setLightMode(this, false);
        setContentView(R.layout.dialog_focus_flash_setting);

        initView();
        initData();
        View focusView = findViewById(R.id.iv_focus);
        // The cast requires iv_focus to sit directly in a ConstraintLayout.
        ConstraintLayout.LayoutParams focusViewParams = (ConstraintLayout.LayoutParams) focusView.getLayoutParams();
        // Missing extras default to 0, which leaves the image at its constrained position with no
        // extra margin.
        int startOffsetX = getIntent().getIntExtra("offsetX", 0);
        int startOffsetY = getIntent().getIntExtra("offsetY", 0);
        // The offsets become left and top margins, measured from the constraints the layout gives
        // iv_focus.
        focusViewParams.setMargins(startOffsetX, startOffsetY, 0, 0);
        focusView.setLayoutParams(focusViewParams);

        EventTracker.trackShow("\u906e\u7f69\u5c42\u6765\u7535\u95ea\u5149\u8bbe\u7f6e\u9875\u5c55\u793a");
        EventTracker.trackEvent("\u906e\u7f69\u5c42\u6765\u7535\u95ea\u5149\u8bbe\u7f6e\u9875\u5c55\u793a");
    }
}
