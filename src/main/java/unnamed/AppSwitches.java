/*
 * Mine-tab gates that pass straight through: ads follow AppStatus, and the logout entry follows
 * the stored privacy answer.
 */
package unnamed;

/**
 * Gates of the mine tab.
 */
public class AppSwitches {

    public static boolean isAdDisabled() {
        return AppStatus.isAdFree();
    }

    /**
     * There is an account to log out of once the privacy terms were agreed.
     */
    public static boolean isLogoutEntryEnabled() {
        return LaunchState.isPrivacyAgreed();
    }
}
