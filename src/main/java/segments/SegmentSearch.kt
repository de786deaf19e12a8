package segments

/**
 * Steps through the segments (characters, words, lines) of a text for accessibility navigation.
 * Each step takes a text index and gives the index of the next boundary, or -1 when there is none.
 */
interface SegmentSearch {
    /** The following boundary that is itself followed by another. */
    fun g(index: Int): Int

    /** The preceding boundary that is itself preceded by another. */
    fun h(index: Int): Int

    /** The preceding boundary. */
    fun l(index: Int): Int

    /** The following boundary. */
    fun o(index: Int): Int
}
