/*
 * Holds two independent flags that the poster sets. Both start false, and nothing keeps them
 * exclusive, so a subscriber checks each one.
 */
package unnamed;

/**
 * EventBus event: a flash setting page was entered or left.
 */
public class SettingPageEvent {

    private boolean enter;
    private boolean leave;

    public void setEnter(boolean enter) {
        this.enter = enter;
    }

    public boolean isEnter() {
        return enter;
    }

    public void setLeave(boolean leave) {
        this.leave = leave;
    }

    public boolean isLeave() {
        return leave;
    }
}
