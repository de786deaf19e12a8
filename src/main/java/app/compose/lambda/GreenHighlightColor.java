/*
 * Defines the one green highlight colour, stored at index 1. Equality depends only on the class,
 * so any two instances are equal.
 */
package app.compose.lambda;

import b2.p1_2;

public final class GreenHighlightColor extends HighlightColor {
    /**
     * The raw long is passed through p1_2.d before it is stored as argb.
     */
    public static final GreenHighlightColor INSTANCE = new GreenHighlightColor(1, p1_2.d(4278952704L));

    public GreenHighlightColor(int index, long argb) {
        super(index, argb);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GreenHighlightColor)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is constant, so it stays consistent with the class-based equals.
        return -1174332334;
    }

    @Override
    public String toString() {
        return "Green";
    }
}
