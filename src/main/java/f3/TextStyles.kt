package f3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** TextStyle under the obfuscated name the first commit uses. */
typealias y0_2 = TextStyle

/** TextStyle.copy under the obfuscated name the first commit calls it by; see [TextStyleCopy.a]. */
fun TextStyle.Companion.a(
    style: TextStyle,
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Long,
    lineHeight: Long,
    unused1: Any?,
    unused2: Any?,
    defaults: Int,
): TextStyle = TextStyleCopy.a(style, color, fontSize, fontWeight, fontFamily, letterSpacing, lineHeight, unused1, unused2, defaults)

/** TextStyle.copy with the caller's default mask. */
object TextStyleCopy {
    /**
     * A copy of [style]: bit n of [defaults] keeps the n-th parameter of TextStyle.copy (color 0,
     * fontSize 1, fontWeight 2, fontFamily 5) as [style] has it. The callers set every other bit,
     * so the four arguments after [fontFamily] stand for parameters left at their defaults.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(
        style: TextStyle,
        color: Long,
        fontSize: Long,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        lineHeight: Long,
        unused1: Any?,
        unused2: Any?,
        defaults: Int,
    ): TextStyle {
        fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
        return style.copy(
            color = if (isDefault(0)) style.color else Color(color.toULong()),
            fontSize = if (isDefault(1)) style.fontSize else textUnit(fontSize),
            fontWeight = if (isDefault(2)) style.fontWeight else fontWeight,
            fontFamily = if (isDefault(5)) style.fontFamily else fontFamily,
        )
    }

    /** A packed TextUnit: the unit in the high word (1 sp, 2 em, else unspecified), the value's float bits below. */
    private fun textUnit(packed: Long): androidx.compose.ui.unit.TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when ((packed ushr 32).toInt()) {
            1 -> androidx.compose.ui.unit.TextUnit(value, androidx.compose.ui.unit.TextUnitType.Sp)
            2 -> androidx.compose.ui.unit.TextUnit(value, androidx.compose.ui.unit.TextUnitType.Em)
            else -> androidx.compose.ui.unit.TextUnit.Unspecified
        }
    }
}
