/*
 * Defines the one orange highlight colour, stored at index 0. Equality depends only on the class,
 * so every instance equals every other.
 */
package app.compose.lambda;

import b2.p1_2;

public final class OrangeHighlightColor extends HighlightColor {
    /**
     * The raw long is passed through p1_2.d, and that result is stored as argb.
     */
    public static final OrangeHighlightColor INSTANCE = new OrangeHighlightColor(0, p1_2.d(4293617152L));

    public OrangeHighlightColor(int index, long argb) {
        super(index, argb);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrangeHighlightColor)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is fixed, so it stays consistent with an equals that ignores state.
        return -1815641409;
    }

    @Override
    public String toString() {
        return "Orange";
    }
}
