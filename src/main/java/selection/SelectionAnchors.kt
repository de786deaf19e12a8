package selection

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection

/** How the two handles of a selection lie: start after end (crossed), before it, or on it. */
enum class Crossing { CROSSED, NOT_CROSSED, COLLAPSED }

/** One end of a selection: an offset in one selectable text, with the text direction there. */
data class AnchorPoint(val direction: ResolvedTextDirection, val offset: Int, val selectableId: Long)

/** A selection from [start] to [end]; [crossed] when the start handle lies after the end handle. */
data class SelectionRange(val start: AnchorPoint, val end: AnchorPoint, val crossed: Boolean)

/** One selectable text under a drag: its raw handle offsets and its text layout. */
class SelectableText(
    val selectableId: Long,
    val startOffset: Int,
    val endOffset: Int,
    val previousOffset: Int,
    val layoutResult: TextLayoutResult,
) {
    /** The anchor at [offset], with the bidi direction of the text there. */
    fun anchorAt(offset: Int): AnchorPoint =
        AnchorPoint(layoutResult.getBidiRunDirection(offset), offset, selectableId)
}

/** The texts of a selection drag, as the boundary adjustments read them. */
interface SelectionSnapshot {
    val currentInfo: SelectableText
    val isStartHandle: Boolean
    fun crossStatus(): Crossing
}

/** Packs the boundary (start in the high 32 bits, end in the low) that an offset snaps to. */
fun interface BoundaryFunction {
    fun boundaryAt(info: SelectableText, offset: Int): Long
}

/** The line of the text that holds [offset]: the lazy value the handle adjustment compares with. */
class WordLineLookup(val info: SelectableText, val offset: Int, val kind: Int) : () -> Int {
    override fun invoke(): Int = info.layoutResult.getLineForOffset(offset)
}

/**
 * The handle's anchor snapped to the edges of the word under [offset], kept within the line of
 * [offset] ([line]); when one edge is where the other handle lies, the other edge is taken.
 */
class AnchorAdjustment(
    val info: SelectableText,
    val offset: Int,
    val otherOffset: Int,
    val layout: SelectionSnapshot,
    val line: Lazy<Int>,
) : () -> AnchorPoint {
    override fun invoke(): AnchorPoint {
        val text = info.layoutResult
        val currentLine = line.value
        val lastLine = text.lineCount - 1
        val word = text.getWordBoundary(offset)
        val start = if (text.getLineForOffset(word.start) == currentLine) word.start
        else text.getLineStart(minOf(currentLine, lastLine))
        val end = if (text.getLineForOffset(word.end) == currentLine) word.end
        else text.getLineEnd(minOf(currentLine, lastLine))
        if (start == otherOffset) return info.anchorAt(end)
        if (end == otherOffset) return info.anchorAt(start)
        val crossed = layout.crossStatus() == Crossing.CROSSED
        val snapped = if (layout.isStartHandle xor crossed) {
            if (offset <= end) start else end
        } else {
            if (offset >= start) end else start
        }
        return info.anchorAt(snapped)
    }
}
