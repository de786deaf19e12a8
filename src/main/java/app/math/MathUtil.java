package app.math;

import androidx.media3.common.util.Util;

/** Clamping of sample indices; hands on to media3's Util. */
public final class MathUtil {
    private MathUtil() {
    }

    /** The value, kept within min and max. */
    @androidx.annotation.OptIn(markerClass = androidx.media3.common.util.UnstableApi.class)
    public static long clamp(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }
}
