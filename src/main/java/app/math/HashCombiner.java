package app.math;

/** Places a point along a length that keeps a padding at both ends. */
public final class HashCombiner {
    private HashCombiner() {
    }

    /**
     * The point at fraction of the length left once doublePadding is taken off, moved in by
     * padding: a length of 400, padding of 20 and fraction 0.5 give 360 × 0.5 + 20 = 200.
     */
    public static float combine(float length, float doublePadding, float fraction, float padding) {
        return (length - doublePadding) * fraction + padding;
    }
}
