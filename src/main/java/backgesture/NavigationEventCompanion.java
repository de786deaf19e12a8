package backgesture;

/**
 * The companion of {@link NavigationEvent}; it holds no state.
 */
public final class NavigationEventCompanion {
}
