/*
 * Builds the click intent for the resident notification; setPackage keeps the broadcast inside
 * this app, and the extra tells the receiver which click it was.
 */
package unnamed;

import android.content.Intent;

import com.quavafen.base.utils.Utils;
import com.quavafen.flashlamp.module.notify.NotificationClickReceiver;

/**
 * The ad SDK's resident notification: a click is broadcast to NotificationClickReceiver, which
 * opens the flashlight tab.
 */
public class NotificationHelper {

    public static Intent getNotificationConfig() {
        return new Intent(NotificationClickReceiver.ACTION_CLICK_NOTIFICATION)
                .setPackage(Utils.getApp().getPackageName())
                .putExtra(NotificationClickReceiver.EXTRA_CLICK_TYPE, NotificationClickReceiver.ClickType.FLASHLIGHT_TYPE);
    }
}
