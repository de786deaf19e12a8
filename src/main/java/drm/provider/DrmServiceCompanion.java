package drm.provider;

/**
 * The companion of {@link DrmService}; it holds no state.
 */
public final class DrmServiceCompanion {
}
