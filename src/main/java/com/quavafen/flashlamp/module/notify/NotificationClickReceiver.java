/*
 * Handles taps on the app's notification by collapsing the notification bar. For the flashlight
 * click type only, it also opens MainActivity on tab 105 and announces the click through a sticky
 * EventBus event. Any other click type only collapses the bar.
 */
package com.quavafen.flashlamp.module.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.NotificationUtils;
import com.quavafen.base.utils.Utils;
import com.quavafen.flashlamp.module.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.MainThreadUtils;
import unnamed.NotificationClickEvent;
import unnamed.StatisticsUtils;

public class NotificationClickReceiver extends BroadcastReceiver {

    /**
     * 点击通知
     */
    public static final String ACTION_CLICK_NOTIFICATION = "FLASHLAMP_CLICK_NOTIFICATION";

    /**
     * 点击类型
     */
    public static final String EXTRA_CLICK_TYPE = "CLICK_TYPE";

    /**
     * 点击的类型
     */
    public interface ClickType {
        /**
         * 主界面
         */
        String MAIN_TYPE = "MAIN";
        /**
         * 手电筒
         */
        String FLASHLIGHT_TYPE = "FLASHLIGHT";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            NotificationUtils.setNotificationBarVisibility(false);
            String clickType = intent.getStringExtra(EXTRA_CLICK_TYPE);
            // A missing extra gives null, which matches no type.
            if (TextUtils.equals(clickType, ClickType.FLASHLIGHT_TYPE)) {
                Intent newIntent = new Intent(context, MainActivity.class);
                newIntent.putExtra("tabId", 105);
                // Required because the activity is started from a receiver context rather than
                // from an activity.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.getApp().startActivity(newIntent);
                StatisticsUtils.trackEvent("通知栏点击", "手电筒");
                final NotificationClickEvent event = new NotificationClickEvent("手电筒");
                // Sticky so that a subscriber registering after MainActivity starts still receives
                // it. It is removed after 10000 ms so later registrations do not see an old click.
                EventBus.getDefault().postSticky(event);
                MainThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().removeStickyEvent(event);
                    }
                }, 10000);

            }
        }
    }
}
