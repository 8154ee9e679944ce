package com.quavafen.flashlamp.module.notify;

import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.quavafen.flashlamp.module.home.SelectedAppStore;

import unnamed.FlashNotifyUtils;

public class NLService extends NotificationListenerService {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Because this is an else-if, a package matching WECHAT_PACKAGE reports only "wechat" and
        // the default SMS app only "sms", even if it is also a selected app. Other packages that
        // are not selected are ignored.
        if (TextUtils.equals(WECHAT_PACKAGE, sbn.getPackageName())) {
            // 微信推送
            FlashNotifyUtils.onNotification("wechat");

        } else if (TextUtils.equals(Telephony.Sms.getDefaultSmsPackage(this), sbn.getPackageName())) {
            // 短信推送
            FlashNotifyUtils.onNotification("sms");

        } else if (SelectedAppStore.getSelectedApps().contains(sbn.getPackageName())){
            // 通知推送
            FlashNotifyUtils.onNotification("notify");
        }

        super.onNotificationPosted(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }
}
