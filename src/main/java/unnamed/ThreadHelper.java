/*
 * Gives static entry points to two places for running code: the main thread through
 * MainThreadHandler, and one shared background thread. The executor creates that thread when the
 * first task is handed to it.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Main-thread work through {@link MainThreadHandler}, background work on one daemon thread that
 * runs tasks in the order given.
 */
public class ThreadHelper {

    /**
     * A daemon thread, so a queued task never keeps the process from exiting. Because there is a
     * single thread, background tasks never run at the same time as each other.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "app-background");
        thread.setDaemon(true);
        return thread;
    });

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        MainThreadHandler.postDelayed(runnable, delayMillis);
    }

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    /**
     * Runs at once when already on the main thread, else posts it there.
     */
    public static void runOnUiThread(Runnable runnable) {
        // Comparing loopers tells whether the caller is on the main thread. Running inline there
        // keeps the call synchronous for main-thread callers, so the work is done before
        // runOnUiThread returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MainThreadHandler.post(runnable);
        }
    }
}
