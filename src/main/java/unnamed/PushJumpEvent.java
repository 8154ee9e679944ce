/*
 * Carries one immutable source string from whoever posts the pull-up to the subscribers that read
 * it.
 */
package unnamed;

/**
 * Sticky EventBus event: the app was pulled up from a push; source names where it came from.
 */
public class PushJumpEvent {

    public final String source;

    public PushJumpEvent(String source) {
        this.source = source;
    }
}
