/*
 * Turns on the ad SDK's lock screen whenever called, with no channel or region check of its own.
 */
package unnamed;

import android.app.Activity;

import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * Users from a paid channel (not natural) in an allowed region get the ad SDK's lock screen.
 */
public class PaidUserHelper {

    public static void init(Activity activity) {
        SceneAdSdk.lockScreen().setEnable(true);
    }
}
