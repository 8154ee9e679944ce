/*
 * Derives the run mode from stored launch answers; nothing is cached, so each call reads the
 * current stored values.
 */
package unnamed;

/**
 * The mode the app runs in, as the launch flow found it.
 */
public class AppEnv {

    /**
     * Review mode is the audit answer kept by {@link LaunchState}.
     */
    public static boolean isReviewMode() {
        return LaunchState.isReviewMode();
    }

    /**
     * Lite mode (no ads, no outside features): in review mode or where the region check refused
     * the app.
     */
    public static boolean isLiteMode() {
        // The check short-circuits: RegionHelper is asked only when review mode is off.
        return isReviewMode() || RegionHelper.isDenied();
    }
}
