/*
 * Base type for highlight colours, each carrying a fixed index and an argb long set once at
 * construction.
 */
package app.compose.lambda;

public abstract class HighlightColor {
    public static final HighlightColorCompanion Companion = new HighlightColorCompanion();
    /**
     * index is the position each subclass fixes: 0 orange, 1 green, 2 blue, 3 purple.
     */
    public final int index;
    public final long argb;

    public HighlightColor(int index, long argb) {
        this.index = index;
        this.argb = argb;
    }
}
