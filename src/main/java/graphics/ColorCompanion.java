package graphics;

/** The companion of {@link ColorValue}; its values are static on ColorValue. */
public final class ColorCompanion {
}
