/*
 * Both gates read AppEnv on every call; ads follow review mode only, while the tip follows the
 * wider lite mode, which also covers a denied region.
 */
package unnamed;

/**
 * Gates of the home and setting pages.
 */
public class AppStatus {

    /**
     * No ads in review mode.
     */
    public static boolean isAdFree() {
        return AppEnv.isReviewMode();
    }

    /**
     * The permission tip is left out in lite mode.
     */
    public static boolean isTipHidden() {
        return AppEnv.isLiteMode();
    }
}
