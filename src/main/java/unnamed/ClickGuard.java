/*
 * Blocks tappable ads by the same rule as lite mode, read fresh on every call.
 */
package unnamed;

/**
 * Keeps ads that a tap could open off the pages while the app runs in lite mode.
 */
public class ClickGuard {

    public static boolean isBlocked() {
        return AppEnv.isLiteMode();
    }
}
