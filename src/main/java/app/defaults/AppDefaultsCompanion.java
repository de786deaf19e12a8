package app.defaults;

/** The companion of {@link AppDefaults}; it holds no state. */
public final class AppDefaultsCompanion {
}
