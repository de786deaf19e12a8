package graphics;

/**
 * Compose colours as their packed long values, as the decompiled Java code passes them.
 */
public final class ColorValue {
    public static final ColorCompanion Companion = new ColorCompanion();

    /** The packed unspecified colour: a colour left to the component's own default. */
    public static final long UNSPECIFIED = 16L;

    /** The colour an action gets when it names none: the unspecified colour, so the component's own colour applies. */
    public static final long DEFAULT = UNSPECIFIED;
}
