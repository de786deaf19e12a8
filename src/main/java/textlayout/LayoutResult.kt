package textlayout

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.ResolvedTextDirection

/** A text layout, as the selection code reads it. */
typealias LayoutResult = TextLayoutResult

/** The paragraphs the layout is made of. */
val TextLayoutResult.paragraphs: MultiParagraph get() = multiParagraph

/** The line of the paragraphs that holds [offset]. */
fun MultiParagraph.lineForOffset(offset: Int): Int = getLineForOffset(offset)

/** The word around [offset], packed as start in the high 32 bits and end in the low 32 bits. */
fun TextLayoutResult.wordBoundary(offset: Int): Long {
    val range = getWordBoundary(offset)
    return (range.start.toLong() shl 32) or (range.end.toLong() and 0xffffffffL)
}

/** The bidi direction of the text at [offset]. */
fun TextLayoutResult.directionAt(offset: Int): ResolvedTextDirection = getBidiRunDirection(offset)

/** A semantics block that sets nothing: with clearAndSetSemantics it leaves the node without semantics. */
class SemanticsClearer(val kind: Int) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {}
}

/** Copies of a text style with some values changed. */
object TextLook {
    /**
     * [style] with the values whose bit in [unchanged] is clear put in: bit 0 [color], bit 2
     * [fontWeight], bit 3 [fontStyle], bit 6 [background] (colours are packed Color values). The
     * packed sizes ([fontSize] bit 1, [letterSpacing] bit 5) can't be rebuilt and must stay unchanged.
     */
    @JvmStatic
    fun copy(
        style: TextStyle,
        color: Long,
        fontSize: Long,
        fontWeight: FontWeight?,
        fontStyle: FontStyle?,
        letterSpacing: Long,
        background: Long,
        unusedA: Any?,
        unusedB: Any?,
        unchanged: Int,
    ): TextStyle {
        require(unchanged and 0x22 == 0x22 && unchanged and 0x180 == 0x180) { "packed sizes can't be changed" }
        return style.copy(
            color = if (unchanged and 1 == 0) Color(color.toULong()) else style.color,
            fontWeight = if (unchanged and 4 == 0) fontWeight else style.fontWeight,
            fontStyle = if (unchanged and 8 == 0) fontStyle else style.fontStyle,
            background = if (unchanged and 0x40 == 0) Color(background.toULong()) else style.background,
        )
    }
}
