package drm.provider;

/**
 * The companion of {@link Schemes}; it holds no state.
 */
public final class SchemesCompanion {
}
