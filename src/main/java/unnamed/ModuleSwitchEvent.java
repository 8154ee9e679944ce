/*
 * An immutable event pairing a module type with its new switch state; both fields are final and
 * set once.
 */
package unnamed;

/**
 * EventBus event: a flash module (type "call", "sms", "wechat", "notify", "disturb") was switched.
 */
public class ModuleSwitchEvent {

    public final String type;
    public final boolean enabled;

    public ModuleSwitchEvent(String type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }
}
