package app.text

import androidx.compose.ui.text.TextRange

/**
 * Compose's [TextRange] made from, and read from, the Long it packs: the start in the high 32 bits
 * and the end in the low 32 bits.
 */
object TextRangeValue {
    /** The start of the packed range [packed]. */
    fun start(packed: Long): Int = (packed shr 32).toInt()

    /** The end of the packed range [packed]. */
    fun end(packed: Long): Int = (packed and 0xFFFFFFFFL).toInt()

    /** The [TextRange] that [packed] holds. */
    operator fun invoke(packed: Long): TextRange = TextRange(start(packed), end(packed))
}
