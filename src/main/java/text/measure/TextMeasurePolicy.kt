package text.measure

/** Maps offsets in the original text to offsets in the text as laid out, and back. */
interface TextMeasurePolicy {
    fun mapForward(value: Int): Int

    fun mapBackward(value: Int): Int
}
