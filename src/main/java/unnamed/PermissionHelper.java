/*
 * Checks every permission first and opens the guide only when something is missing and may be
 * asked. Each path ends in onResult and then onFinish, and onShow comes only just before the guide
 * opens.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.quavafen.base.permission.PermissionGuideActivity;

/**
 * Asks for runtime permissions through {@link PermissionGuideActivity}, which shows the tips.
 */
public class PermissionHelper {

    public interface Callback {
        /** The system's permission dialog is about to show. */
        void onShow();

        /** The request is over, whatever the answer. */
        void onFinish(boolean result);

        /** All the permissions are granted (true) or not. */
        void onResult(boolean granted);
    }

    /**
     * @param limitFrequency when true, permissions asked for within the last day are not asked
     *                       again (the request finishes as refused)
     */
    public static void request(Activity activity, boolean limitFrequency, String tips, Callback callback, String... permissions) {
        boolean granted = true;
        boolean askable = true;
        for (String permission : permissions) {
            // One missing permission makes granted false; when limitFrequency is set, one recently
            // asked permission makes askable false. An empty list counts as granted.
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            askable &= !limitFrequency || PermissionRequestRecord.canRequest(permission);
        }
        // Example: CAMERA is granted and another permission is missing and was asked an hour ago,
        // with the limit on; both reports are false and no dialog shows.
        if (granted || !askable) {
            callback.onResult(granted);
            callback.onFinish(granted);
            return;
        }
        callback.onShow();
        PermissionGuideActivity.start(activity, tips, (isGrant, grantedList, notGrantedList) -> {
            // Every permission is stamped after the answer, granted or not, and that stamp is what
            // canRequest checks next time.
            for (String permission : permissions) {
                PermissionRequestRecord.recordRequest(permission);
            }
            callback.onResult(isGrant);
            callback.onFinish(isGrant);
        }, permissions);
    }
}
