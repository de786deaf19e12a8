package colors;

/** The companion of {@link ColorValue}; its helpers are static on ColorValue. */
public final class ColorCompanion {
}
