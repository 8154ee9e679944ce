/*
 * Thin getters and setters over four preference keys, read fresh on each call, so any reader sees
 * the latest write, including one from an earlier launch. The review-mode answer stored here is
 * what AppEnv, AppStatus and ClickGuard build on.
 */
package unnamed;

import com.quavafen.base.utils.PrefsUtils;

/**
 * What the launch flow has learnt about this install: the attribution channel from device
 * activation, whether the privacy terms were agreed, and whether the audit server reports review
 * mode. Kept in the app's preferences, so the next launch starts from it.
 */
public class LaunchState {

    private static final String KEY_ACTIVITY_CHANNEL = "launch_activity_channel";
    private static final String KEY_NATURE_CHANNEL = "launch_nature_channel";
    private static final String KEY_PRIVACY_AGREED = "launch_privacy_agreed";
    private static final String KEY_REVIEW_MODE = "launch_review_mode";

    public static String getActivityChannel() {
        return PrefsUtils.getString(KEY_ACTIVITY_CHANNEL);
    }

    public static void setActivityChannel(String channel) {
        PrefsUtils.putString(KEY_ACTIVITY_CHANNEL, channel);
    }

    /**
     * Stored alongside the channel but not derived from it here; it is whatever setNatureChannel
     * last wrote.
     */
    public static boolean isNatureChannel() {
        return PrefsUtils.getBoolean(KEY_NATURE_CHANNEL);
    }

    public static void setNatureChannel(boolean nature) {
        PrefsUtils.putBoolean(KEY_NATURE_CHANNEL, nature);
    }

    public static boolean isPrivacyAgreed() {
        return PrefsUtils.getBoolean(KEY_PRIVACY_AGREED);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        PrefsUtils.putBoolean(KEY_PRIVACY_AGREED, agreed);
    }

    /**
     * The app is under store review (the audit answer): ads and outside features stay off.
     */
    public static boolean isReviewMode() {
        return PrefsUtils.getBoolean(KEY_REVIEW_MODE);
    }

    /**
     * Takes a boxed Boolean so that an answer of null is stored as false, which leaves review mode
     * off.
     */
    public static void setReviewMode(Boolean reviewMode) {
        PrefsUtils.putBoolean(KEY_REVIEW_MODE, Boolean.TRUE.equals(reviewMode));
    }
}
