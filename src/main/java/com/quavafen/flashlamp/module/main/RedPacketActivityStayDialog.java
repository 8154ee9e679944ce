/*
 * Shows a full-screen dialog offered when the user is leaving. It displays a per-hour people count
 * that is stored in preferences, so it stays the same within one clock hour. The action button
 * routes to the main page's red-packet tab and dismisses. The give-up button and the back key both
 * send the user to the home screen and finish the owner activity. The close button stays hidden
 * for three seconds and then fades in.
 */
package com.quavafen.flashlamp.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.widget.OnCoverClickListener;
import com.xmiles.sceneadsdk.adcore.ad.reward_download.view.BaseDialog;
import com.xmiles.tool.utils.PreferenceUtils;

import java.util.Random;

import unnamed.EventTracker;

public class RedPacketActivityStayDialog extends BaseDialog {

    private View actionButton;
    View closeButton;
    private TextView contentTipsView;
    View giveUpButton;
    /**
     * 页面统计
     */
    private String pageName;

    public RedPacketActivityStayDialog(Context context) {
        super(context, R.style.SceneDialogFullScreen, R.layout.dialog_stay_red_packet_activity);
        // An owner activity is set only for Activity contexts; `exitApp` finishes the activity
        // only when one is set.
        if (context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
        }
    }

    private void onCloseClicked(View view) {
        dismiss();
        EventTracker.trackDialogClick(pageName, "关闭按钮");
    }

    private void onGiveUpClicked(View view) {
        // Leaves the app first, then records the click, then closes the dialog.
        exitApp();
        EventTracker.trackDialogClick(pageName, "退出APP");
        dismiss();
    }

    private void scheduleCloseReveal() {
        // Delays the reveal by 3 * 1000 = 3000 ms.
        closeButton.postDelayed(this::fadeInCloseButton, 3 * 1000L);
    }

    private void fadeInCloseButton() {
        // Fades from 30% to full opacity over 300 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1);
        alphaAnimation.setDuration(300);
        closeButton.setAnimation(alphaAnimation);
        closeButton.setVisibility(View.VISIBLE);
    }

    private void exitApp() {
        // ACTION_MAIN with CATEGORY_HOME starts the launcher's home screen, which puts this app in
        // the background.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        getContext().startActivity(intent);
        if (getOwnerActivity() != null) {
            getOwnerActivity().finish();
        }
    }

    public static void showStayGuide(Activity activity) {
        new RedPacketActivityStayDialog(activity).show();
    }

    private int getHourlyPeopleCount() {
        // Whole hours since the epoch; for example, 7200000 ms gives 7200000 / 3600000 = hour 2.
        long currentHour = System.currentTimeMillis() / (1000 * 60 * 60);
        // When the stored hour differs from the current one, a new count is drawn and stored
        // together with the hour. Within the same hour the stored count is returned, so every
        // dialog shown in that hour, even after a restart, gets the same number.
        if (currentHour != PreferenceUtils.getLong("DrawPeopleLastHour")) {
            PreferenceUtils.putLong("DrawPeopleLastHour", currentHour);
            // `nextInt(584)` yields 0 to 583, so the count ranges from 415 to 998 inclusive.
            int peopleCount = 415 + new Random().nextInt(584);
            PreferenceUtils.putInt("DrawPeopleLastHourNumber", peopleCount);
            return peopleCount;
        } else {
            return PreferenceUtils.getInt("DrawPeopleLastHourNumber");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageName = "百元红包活动退出引导弹窗";
        EventTracker.trackDialogShow(pageName);

        actionButton = findViewById(R.id.btn_action);

        actionButton.setOnClickListener(new OnCoverClickListener() {
            @Override
            public void onCoverClick(View view) {
                EventTracker.trackDialogClick(pageName, "立即领取");
                ARouter.getInstance().build("/main/MainPage")
                        .withString("tabName", "领红包")
                        .navigation();
                dismiss();
            }
        });

        giveUpButton = findViewById(R.id.tv_give_up_btn);
        giveUpButton.setOnClickListener(this::onGiveUpClicked);

        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this::onCloseClicked);
        closeButton.setVisibility(View.INVISIBLE);
        scheduleCloseReveal();

        contentTipsView = findViewById(R.id.tv_content_tips);
        String tips = getContext().getString(R.string.red_package_100_stay_tips_content, getHourlyPeopleCount());
        SpannableString spannableString = new SpannableString(tips);
        // The first 8 and last 7 characters are coloured brown and the middle red. The text must
        // be at least 15 characters long, or the middle span's end falls before its start and
        // `setSpan` throws.
        spannableString.setSpan(new ForegroundColorSpan(0xffff3434), 8, spannableString.length() - 7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xff893a1a), 0, 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xff893a1a), spannableString.length() - 7,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTipsView.setText(spannableString);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back leaves the app through the same path as the give-up button. The event is still
        // passed to `super.onKeyDown` afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventTracker.trackDialogClick(pageName, "退出APP_两次返回键");
            exitApp();
        }
        return super.onKeyDown(keyCode, event);
    }
}
