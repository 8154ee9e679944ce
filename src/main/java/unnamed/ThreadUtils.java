/*
 * A second static name for the same main-thread dispatch; it forwards the call unchanged.
 */
package unnamed;

/**
 * Same as {@link ThreadHelper#runOnUiThread(Runnable)}.
 */
public class ThreadUtils {

    public static void runOnUiThread(Runnable runnable) {
        ThreadHelper.runOnUiThread(runnable);
    }
}
