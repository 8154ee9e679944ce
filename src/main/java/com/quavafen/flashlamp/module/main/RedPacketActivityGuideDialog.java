/*
 * Shows a full-screen dialog that cannot be cancelled and guides the user to the red-packet tab.
 * `guideType` 2 selects the second-guide variant, which uses a different page name and sends fewer
 * tracking events. In `onCreate` the dialog tracks its display and wires the pulsing action
 * button, which routes to the main page and dismisses. It hides the close button and fades it in
 * after three seconds. It also starts a five-minute countdown that rewrites the tips text every
 * second. `dismiss` cancels that countdown.
 */
package com.quavafen.flashlamp.module.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.module.home.BaseHomeFragment;
import com.quavafen.flashlamp.widget.OnCoverClickListener;
import com.xmiles.sceneadsdk.adcore.ad.reward_download.view.BaseDialog;

import unnamed.EventTracker;

public class RedPacketActivityGuideDialog extends BaseDialog {

    private View actionButton;
    private CountDownTimer countDownTimer;
    TextView missTipsView;
    View closeButton;
    View giveUpView;

    /**
     * 页面统计
     */
    private String pageName;

    /**
     * The value 2 makes `isSecondGuide` true; any other value gives the first-guide variant.
     */
    public int guideType;

    public RedPacketActivityGuideDialog(Context context, int guideType) {
        super(context, R.style.SceneDialogFullScreen, R.layout.dialog_guide_red_packet_activity);
        this.guideType = guideType;
    }

    private void scheduleCloseReveal() {
        // Delays the reveal by 3 * 1000 = 3000 ms.
        closeButton.postDelayed(this::fadeInCloseButton, 3 * 1000L);
    }

    public static void showGuide(Activity activity, int guideType) {
        new RedPacketActivityGuideDialog(activity, guideType).show();
    }

    private void fadeInCloseButton() {
        // Fades from 30% to full opacity over 300 ms, so the button appears partly transparent and
        // then solid.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1);
        alphaAnimation.setDuration(300);
        closeButton.setAnimation(alphaAnimation);
        closeButton.setVisibility(View.VISIBLE);
    }

    private void onCloseClicked(View view) {
        EventTracker.trackDialogClick(pageName, "关闭按钮");
        dismiss();
    }

    @Override
    public void dismiss() {
        // The timer is cancelled and nulled after `super.dismiss`, so `onTick` stops writing into
        // the closed dialog's view and a repeated `dismiss` skips the cancel.
        super.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Turns off a static flag on `BaseHomeFragment` once this dialog is created; nothing in
        // this class turns it back on.
        BaseHomeFragment.adShowEnabled = false;
        // Back presses and outside taps do not close the dialog; only the action or close button
        // does.
        setCancelable(false);

        // The second guide uses its own page name and skips the extra display event.
        if (isSecondGuide()) {
            pageName = "百元红包活动二次引导弹窗";
        } else {
            pageName = "百元红包活动引导弹窗";
            EventTracker.trackEvent("红包活动弹窗展示");
        }
        EventTracker.trackDialogShow(pageName);

        actionButton = findViewById(R.id.btn_action);

        actionButton.setOnClickListener(new OnCoverClickListener() {
            @Override
            public void onCoverClick(View view) {
                // The extra click event is sent only for the first guide, matching the display
                // event in `onCreate`.
                if (!isSecondGuide()) {
                    EventTracker.trackEvent("红包活动弹窗立即领取按钮点击");
                }
                EventTracker.trackDialogClick(pageName, "立即领取");
                ARouter.getInstance().build("/main/MainPage")
                        .withString("tabName", "领红包")
                        .navigation();
                dismiss();
            }
        });

        // Scales from 1.0 to 1.1 around the view centre. REVERSE with INFINITE repeats gives an
        // endless pulse: 600 ms growing, then 600 ms shrinking.
        Animation animation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        actionButton.startAnimation(animation);

        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this::onCloseClicked);
        // INVISIBLE keeps the button's layout space, so revealing it later does not shift other
        // views.
        closeButton.setVisibility(View.INVISIBLE);
        scheduleCloseReveal();

        missTipsView = findViewById(R.id.tv_redpack_miss);
        // Counts down 5 * 60 * 1000 = 300000 ms, ticking every 1000 ms.
        countDownTimer = new CountDownTimer(5 * 60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into minutes and seconds. For example, 125400 ms gives
                // 125400 / 60000 = 2 minutes and (125400 % 60000) / 1000 = 5 seconds.
                String tips = getContext().getString(R.string.red_package_100_miss_tips_content,
                        millisUntilFinished / (60 * 1000L), (millisUntilFinished % (60 * 1000L)) / 1000L);
                SpannableString spannableString = new SpannableString(tips);
                // Colours characters 6 to 9 (end index exclusive). The formatted text must be at
                // least 10 characters long, or `setSpan` throws `IndexOutOfBoundsException`.
                spannableString.setSpan(new ForegroundColorSpan(0xffffdf2b), 6, 10,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                missTipsView.setText(spannableString);
            }

            @Override
            public void onFinish() {
                missTipsView.setVisibility(View.INVISIBLE);
            }
        };
        countDownTimer.start();
    }

    public boolean isSecondGuide() {
        return this.guideType == 2;
    }

}
