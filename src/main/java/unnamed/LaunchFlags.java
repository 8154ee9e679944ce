/*
 * A process-wide flag held in memory only, so it starts false again in every new process; volatile
 * makes a write visible to reads on other threads.
 */
package unnamed;

/**
 * Whether the launch flow has reached the main page in this process.
 */
public class LaunchFlags {

    private static volatile boolean enteredMain;

    public static void setEnteredMain(boolean entered) {
        enteredMain = entered;
    }

    public static boolean isEnteredMain() {
        return enteredMain;
    }
}
