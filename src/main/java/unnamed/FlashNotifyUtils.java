/*
 * Drives the flash pattern with a chain of Handler posts: onNotification gates by the stores, and
 * flash cancels any earlier chain, picks a camera and starts flashStep. Each step turns the torch
 * on, then off, then schedules the next step. litCamera is the state shared with stop, which
 * cancels pending steps and turns that camera off.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quavafen.base.utils.Utils;
import com.quavafen.flashlamp.module.home.FlashScheduleStore;
import com.quavafen.flashlamp.module.home.FlashSettingStore;

/**
 * Flashes the torch of the first camera that has a flash unit, on the main thread: each flash is
 * the type's duration on, then its interval off (both in tenths of a second, FlashScheduleStore).
 */
public class FlashNotifyUtils {

    private static final String TAG = "FlashNotifyUtils";
    private static final long TENTH_MS = 100;
    /**
     * Private to this class, so removeCallbacksAndMessages(null) in stop clears only flashing
     * steps.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The camera of the current chain, or null when nothing is flashing.
     */
    private static String litCamera;

    /**
     * A notification of the type arrived: flashes the type's times when the type may flash now.
     */
    public static void onNotification(String type) {
        if (!mayFlash(type)) return;
        // The count comes from FlashScheduleStore for the type; mayFlash is checked here and not
        // in flash, so direct callers of flash such as CallStatus skip these gates.
        flash(type, FlashScheduleStore.getFlashTimes(type));
    }

    /**
     * The type is on, and "disturb" is off or its window does not hold now.
     */
    public static boolean mayFlash(String type) {
        return FlashSettingStore.isEnabled(type)
                && !(FlashSettingStore.isEnabled("disturb") && FlashScheduleStore.isInActiveTime());
    }

    /**
     * Replaces any flashing under way. A negative count flashes until {@link #stop()}.
     */
    public static void flash(String type, int times) {
        // Stopping first makes a new pattern replace an old one instead of interleaving with it.
        stop();
        litCamera = findFlashCamera();
        // With no flash unit, or a camera access error, nothing flashes and litCamera stays null.
        if (litCamera == null) return;
        flashStep(litCamera, times, FlashScheduleStore.getFlashDuration(type) * TENTH_MS,
                FlashScheduleStore.getFlashInterval(type) * TENTH_MS);
    }

    /**
     * Example with left 2, on 500 and off 300: the torch turns on at 0, off at 500, on at 800 and
     * off at 1300; left is then 1 and the chain ends. A negative left never reaches 1, so it runs
     * until stop.
     */
    private static void flashStep(String cameraId, int left, long on, long off) {
        setTorch(cameraId, true);
        handler.postDelayed(() -> {
            setTorch(cameraId, false);
            if (left != 1) {
                handler.postDelayed(() -> flashStep(cameraId, left - 1, on, off), off);
            }
        }, on);
    }

    /**
     * Ends the flashing and leaves the torch off.
     */
    public static void stop() {
        handler.removeCallbacksAndMessages(null);
        if (litCamera != null) {
            setTorch(litCamera, false);
            litCamera = null;
        }
    }

    private static CameraManager cameraManager() {
        return (CameraManager) Utils.getApp().getSystemService(Context.CAMERA_SERVICE);
    }

    private static String findFlashCamera() {
        try {
            for (String id : cameraManager().getCameraIdList()) {
                // Boolean.TRUE.equals treats a missing characteristic (null) as no flash unit.
                if (Boolean.TRUE.equals(cameraManager().getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    return id;
                }
            }
        } catch (CameraAccessException e) {
            Log.w(TAG, e);
        }
        return null;
    }

    private static void setTorch(String cameraId, boolean on) {
        try {
            // A failed switch is only logged; the chain keeps its timing.
            cameraManager().setTorchMode(cameraId, on);
        } catch (CameraAccessException e) {
            Log.w(TAG, e);
        }
    }
}
