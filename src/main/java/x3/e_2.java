package x3;

/**
 * The ordinal of an enum value kept as a plain int, ordinal + 1, where 0 stands for no value.
 */
public final class e_2 {
    private e_2() {
    }

    /** The ordinal that [value] stands for; 0, no value, throws. */
    public static int b(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
