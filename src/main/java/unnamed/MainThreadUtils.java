/*
 * Both calls share MainThreadHandler, so removeCallbacks cancels a postDelayed made here or
 * through any other helper, as long as the same Runnable is passed.
 */
package unnamed;

/**
 * Delayed main-thread work through {@link MainThreadHandler}.
 */
public class MainThreadUtils {

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MainThreadHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        MainThreadHandler.remove(runnable);
    }
}
