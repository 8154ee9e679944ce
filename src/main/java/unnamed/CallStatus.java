/*
 * Maps a call's ringing state onto the torch: ringing flashes the type's pattern with count -1,
 * which FlashNotifyUtils repeats until stopped. Both a false state and clear stop any flashing
 * under way, whatever started it.
 */
package unnamed;

/**
 * A call of a flash type under way (the call preview sets "call"): the torch flashes that type's
 * pattern until the call is cleared.
 */
public class CallStatus {

    public static void setStatus(String type, boolean ringing) {
        if (ringing) {
            FlashNotifyUtils.flash(type, -1);
        } else {
            FlashNotifyUtils.stop();
        }
    }

    public static void clear() {
        FlashNotifyUtils.stop();
    }
}
