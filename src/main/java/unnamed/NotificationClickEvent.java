/*
 * An immutable event carrying the module name of the clicked button.
 */
package unnamed;

/**
 * Sticky EventBus event: the resident notification's button for a module was clicked.
 */
public class NotificationClickEvent {

    public final String module;

    public NotificationClickEvent(String module) {
        this.module = module;
    }
}
