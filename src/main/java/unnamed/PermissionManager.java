/*
 * Checks whether every runtime permission listed in PERMISSIONS (here just READ_PHONE_STATE) is
 * granted to the given activity, using one shared instance that holds no state.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * The runtime permissions call flashing needs (the home tab's permission tip).
 */
public class PermissionManager {

    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public boolean hasAllPermissions(Activity activity) {
        // Returns false at the first permission that is not granted; an empty array would make the
        // answer true.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
