package backgesture;

/**
 * The companion of {@link BackState}; it holds no state.
 */
public final class BackStateCompanion {
}
