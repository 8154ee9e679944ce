/*
 * Carries the switch's new state as one immutable flag.
 */
package unnamed;

/**
 * EventBus event: the setting page's on/off switch changed.
 */
public class SwitchStateEvent {

    public final boolean enabled;

    public SwitchStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
