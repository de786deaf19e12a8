package colors;

/**
 * A Compose colour boxed as its packed long value, with the helpers that work on packed values.
 */
public final class ColorValue {
    public static final ColorCompanion Companion = new ColorCompanion();

    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }

    /** Whether two packed colours are the same colour. */
    public static boolean sameColor(long first, long second) {
        return first == second;
    }

    /** The colour's text form, as Color.toString gives it. */
    public static String format(long color) {
        return b2.h0_2.i(color);
    }
}
