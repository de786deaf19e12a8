/*
 * Defines the one blue highlight colour, stored at index 2. Equality depends only on the class, so
 * every instance equals every other.
 */
package app.compose.lambda;

import b2.p1_2;

public final class BlueHighlightColor extends HighlightColor {
    /**
     * The raw long is passed through p1_2.d, and that result is what gets stored as argb.
     */
    public static final BlueHighlightColor INSTANCE = new BlueHighlightColor(2, p1_2.d(4278229693L));

    public BlueHighlightColor(int index, long argb) {
        super(index, argb);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlueHighlightColor)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This hash is fixed, which keeps it consistent with the class-only equals.
        return -315130581;
    }

    @Override
    public String toString() {
        return "Blue";
    }
}
