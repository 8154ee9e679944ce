/*
 * Holds three immutable numbers; with duration 5 and interval 3, each flash is half a second on
 * and 0.3 seconds off.
 */
package unnamed;

/**
 * Default flash pattern of one type: how many flashes, and each flash's time on and time off in
 * tenths of a second.
 */
public class FlashConfig {

    public final int times;
    public final int duration;
    public final int interval;

    public FlashConfig(int times, int duration, int interval) {
        this.times = times;
        this.duration = duration;
        this.interval = interval;
    }
}
