package layout.scale

/**
 * Scales a source size into a destination size. Sizes and the result pack two floats in a Long
 * (width, or the x factor, in the high 32 bits).
 */
interface Measurable {
    fun computeScaleFactor(first: Long, second: Long): Long
}
