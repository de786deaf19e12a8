/*
 * Adapts calls that pass Material Text's parameters in primitive form, with a default bitmask, to
 * Material's Text. b serves a String with a fontWeight, and c serves an AnnotatedString with
 * inlineContent and onTextLayout. Each one decodes packed colours, text units and overflow codes
 * into an args object, then runs a composable lambda that calls Text. Defaulted colours and text
 * units become Unspecified, which Text treats as unset. A null style becomes
 * LocalTextStyle.current, read inside composition, and textAlign stays a y_2 until toTextAlign
 * converts it there.
 */
package app.reader2

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import q3.y_2
import selection.restartArg

/**
 * Material's Text under the obfuscated name the first commit calls it by, with the caller's
 * composer. Bit n of the default mask leaves the n-th parameter of Text (text 0, modifier 1,
 * color 2, fontSize 4, fontWeight 6, letterSpacing 8, textAlign 10, lineHeight 11, overflow 12,
 * softWrap 13, maxLines 14, minLines 15, style 17) at its default.
 */
object o6_2 {
    /**
     * fontSize, letterSpacing and lineHeight are packed TextUnits (see unpackTextUnit), and
     * overflow is a code for textOverflow.
     */
    @JvmStatic
    fun b(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontWeight: FontWeight?,
        letterSpacing: Long,
        textAlign: y_2?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // Only bits 1, 2, 4, 6, 8, 10 through 15, and 17 are tested. The text is always used, so
        // bit 0 and the other untested bits change nothing. For example, defaults = (1 shl 12) or
        // (1 shl 14) gives overflow Clip and maxLines Int.MAX_VALUE.
        fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
        // A null modifier falls back to Modifier even when its bit is clear. A defaulted
        // fontWeight or style stays null, so that the weight and style come from the style
        // resolved later.
        val args = TextArgs(
            text = text,
            modifier = if (isDefault(1) || modifier == null) Modifier else modifier,
            color = if (isDefault(2)) Color.Unspecified else Color(color.toULong()),
            fontSize = if (isDefault(4)) TextUnit.Unspecified else unpackTextUnit(fontSize),
            fontWeight = if (isDefault(6)) null else fontWeight,
            letterSpacing = if (isDefault(8)) TextUnit.Unspecified else unpackTextUnit(letterSpacing),
            textAlign = if (isDefault(10)) null else textAlign,
            lineHeight = if (isDefault(11)) TextUnit.Unspecified else unpackTextUnit(lineHeight),
            overflow = if (isDefault(12)) TextOverflow.Clip else textOverflow(overflow),
            softWrap = if (isDefault(13)) true else softWrap,
            maxLines = if (isDefault(14)) Int.MAX_VALUE else maxLines,
            minLines = if (isDefault(15)) 1 else minLines,
            style = if (isDefault(17)) null else style,
        )
        @Suppress("UNCHECKED_CAST")
        restartArg<(TextArgs, Composer, Int) -> Unit>(textContent).invoke(args, composer, 0)
    }

    /**
     * The same Text for an [AnnotatedString], as the reader's sheets call it (modifier 1, color 2, fontSize 4,
     * letterSpacing 8, textAlign 10, lineHeight 11, overflow 12, softWrap 13, maxLines 14, minLines 15,
     * inlineContent 16, onTextLayout 17, style 18).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun c(
        text: AnnotatedString,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        letterSpacing: Long,
        textAlign: y_2?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        inlineContent: Map<String, InlineTextContent>?,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // This mask is not laid out like b's. Here bits 16 and 17 are inlineContent and
        // onTextLayout, and style moves to bit 18. A mask built for b would therefore turn its
        // style bit into an onTextLayout default here.
        fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
        // inlineContent and onTextLayout are never null after this: a null or defaulted value
        // becomes an empty map or a no-op callback.
        val args = AnnotatedTextArgs(
            text = text,
            modifier = if (isDefault(1) || modifier == null) Modifier else modifier,
            color = if (isDefault(2)) Color.Unspecified else Color(color.toULong()),
            fontSize = if (isDefault(4)) TextUnit.Unspecified else unpackTextUnit(fontSize),
            letterSpacing = if (isDefault(8)) TextUnit.Unspecified else unpackTextUnit(letterSpacing),
            textAlign = if (isDefault(10)) null else textAlign,
            lineHeight = if (isDefault(11)) TextUnit.Unspecified else unpackTextUnit(lineHeight),
            overflow = if (isDefault(12)) TextOverflow.Clip else textOverflow(overflow),
            softWrap = if (isDefault(13)) true else softWrap,
            maxLines = if (isDefault(14)) Int.MAX_VALUE else maxLines,
            minLines = if (isDefault(15)) 1 else minLines,
            inlineContent = if (isDefault(16) || inlineContent == null) emptyMap() else inlineContent,
            onTextLayout = if (isDefault(17) || onTextLayout == null) ({}) else onTextLayout,
            style = if (isDefault(18)) null else style,
        )
        @Suppress("UNCHECKED_CAST")
        restartArg<(AnnotatedTextArgs, Composer, Int) -> Unit>(annotatedTextContent).invoke(args, composer, 0)
    }

    /** A packed TextUnit: the unit in the high word (0 unspecified, 1 sp, 2 em), the value's float bits below. */
    private fun unpackTextUnit(packed: Long): TextUnit {
        // The low 32 bits are the value's raw float bits. For example, (1L shl 32) or
        // 16f.toRawBits().toLong() decodes to 16.sp.
        val value = Float.fromBits(packed.toInt())
        // ushr brings the high word down without sign extension. Any unit code other than 1 or 2,
        // 0 included, gives Unspecified and drops the value.
        return when ((packed ushr 32).toInt()) {
            1 -> value.sp
            2 -> value.em
            else -> TextUnit.Unspecified
        }
    }

    /**
     * Code 2 gives Ellipsis and 3 gives Visible. Any other code, 1 included, gives Clip, the same
     * as a defaulted overflow.
     */
    private fun textOverflow(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }
}

/**
 * Decoded arguments for b. Colour and text units are never null, since Unspecified stands for
 * unset. Style is null when it should come from LocalTextStyle.
 */
private class TextArgs(
    val text: String,
    val modifier: Modifier,
    val color: Color,
    val fontSize: TextUnit,
    val fontWeight: FontWeight?,
    val letterSpacing: TextUnit,
    val textAlign: y_2?,
    val lineHeight: TextUnit,
    val overflow: TextOverflow,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val style: TextStyle?,
)

/**
 * When textAlign is null, toTextAlign is skipped and Text keeps its own default alignment.
 */
private val textContent: @Composable (TextArgs) -> Unit = { args ->
    Text(
        text = args.text,
        modifier = args.modifier,
        color = args.color,
        fontSize = args.fontSize,
        fontWeight = args.fontWeight,
        letterSpacing = args.letterSpacing,
        textAlign = args.textAlign?.toTextAlign(),
        lineHeight = args.lineHeight,
        overflow = args.overflow,
        softWrap = args.softWrap,
        maxLines = args.maxLines,
        minLines = args.minLines,
        style = args.style ?: LocalTextStyle.current,
    )
}

/**
 * Decoded arguments for c. Unlike TextArgs, this has no fontWeight.
 */
private class AnnotatedTextArgs(
    val text: AnnotatedString,
    val modifier: Modifier,
    val color: Color,
    val fontSize: TextUnit,
    val letterSpacing: TextUnit,
    val textAlign: y_2?,
    val lineHeight: TextUnit,
    val overflow: TextOverflow,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val inlineContent: Map<String, InlineTextContent>,
    val onTextLayout: (TextLayoutResult) -> Unit,
    val style: TextStyle?,
)

/**
 * No fontWeight is passed, so the weight comes from the style or from the AnnotatedString's own
 * span styles.
 */
private val annotatedTextContent: @Composable (AnnotatedTextArgs) -> Unit = { args ->
    Text(
        text = args.text,
        modifier = args.modifier,
        color = args.color,
        fontSize = args.fontSize,
        letterSpacing = args.letterSpacing,
        textAlign = args.textAlign?.toTextAlign(),
        lineHeight = args.lineHeight,
        overflow = args.overflow,
        softWrap = args.softWrap,
        maxLines = args.maxLines,
        minLines = args.minLines,
        inlineContent = args.inlineContent,
        onTextLayout = args.onTextLayout,
        style = args.style ?: LocalTextStyle.current,
    )
}
