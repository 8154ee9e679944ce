/*
 * Forwards to MainThreadHandler.post, so work posted here shares its queue with the other helpers.
 */
package unnamed;

/**
 * Posts to the main thread through {@link MainThreadHandler}.
 */
public class MainThreadUtil {

    public static void post(Runnable runnable) {
        MainThreadHandler.post(runnable);
    }
}
