/*
 * Carries the name of the tab to show as one immutable string.
 */
package unnamed;

/**
 * Sticky EventBus event: the main page should show the named tab.
 */
public class TabSwitchEvent {

    public final String tabName;

    public TabSwitchEvent(String tabName) {
        this.tabName = tabName;
    }
}
