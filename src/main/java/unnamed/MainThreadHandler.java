/*
 * Holds a single Handler on the main looper, so posts from any thread run on the main thread in
 * order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's one main-looper Handler; the other main-thread helpers go through it.
 */
public class MainThreadHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes pending posts of this exact Runnable instance only, so callers must keep the
     * instance they posted.
     */
    public static void remove(Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }
}
