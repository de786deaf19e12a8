package text

/**
 * Compose's text range packed into one Long, as the selection code passes it: the start in the
 * high 32 bits and the end in the low 32 bits.
 */
object TextRanges {
    /** Packs [start] and [end] into one Long. */
    @JvmStatic
    fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)

    /** The end of the packed range [range]. */
    @JvmStatic
    fun endOf(range: Long): Int = (range and 0xFFFFFFFFL).toInt()

    /** The smaller of the two ends of [range], so a reversed range gives the same as a forward one. */
    @JvmStatic
    fun min(range: Long): Int = minOf((range shr 32).toInt(), endOf(range))

    /** The larger of the two ends of [range]. */
    @JvmStatic
    fun max(range: Long): Int = maxOf((range shr 32).toInt(), endOf(range))
}
