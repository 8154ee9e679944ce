/*
 * A plain holder for one switch row; its fields are public and not final, so the enabled flag can
 * be flipped in place.
 */
package unnamed;

/**
 * One module switch on the home tab.
 */
public class ModuleSwitchItem {

    public String title;
    public String type;
    public int iconRes;
    public boolean enabled;

    public ModuleSwitchItem(String title, String type, int iconRes, boolean enabled) {
        this.title = title;
        this.type = type;
        this.iconRes = iconRes;
        this.enabled = enabled;
    }
}
