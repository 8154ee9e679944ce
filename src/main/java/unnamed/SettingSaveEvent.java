package unnamed;

/**
 * EventBus event: the flash settings were saved; open setting pages close.
 */
public class SettingSaveEvent {
}
