package scale

/** Computes the scale that fits one packed size into another. */
interface Measurable {
    /**
     * The scale for content of packed size [first] in a box of packed size [second], packed as two
     * floats (the high 32 bits for x, the low 32 bits for y).
     */
    fun coerceFloatPair(first: Long, second: Long): Long
}
