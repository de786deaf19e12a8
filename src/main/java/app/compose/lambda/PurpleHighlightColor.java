/*
 * Defines the one purple highlight colour, stored at index 3. Equality depends only on the class,
 * so any two instances are equal.
 */
package app.compose.lambda;

import b2.p1_2;

public final class PurpleHighlightColor extends HighlightColor {
    /**
     * The raw long is passed through p1_2.d before it is kept as argb.
     */
    public static final PurpleHighlightColor INSTANCE = new PurpleHighlightColor(3, p1_2.d(4290077183L));

    public PurpleHighlightColor(int index, long argb) {
        super(index, argb);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurpleHighlightColor)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is constant, which keeps it in line with the class-based equals.
        return -1783733171;
    }

    @Override
    public String toString() {
        return "Purple";
    }
}
