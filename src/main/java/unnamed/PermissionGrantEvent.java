package unnamed;

/**
 * EventBus event: the permissions the home tab asks for have been granted.
 */
public class PermissionGrantEvent {
}
