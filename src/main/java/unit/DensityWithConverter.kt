/*
 * A Density whose dp-to-sp and sp-to-dp conversions go through a FontScaleConverter. Equality and
 * hashing cover density, fontScale and the converter.
 */
package unit

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import hashing.HashCombiner
import ui.fontscale.FontScaleConverter

internal class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: FontScaleConverter
) : Density {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false

        // compareTo, unlike ==, treats NaN as equal to NaN and tells 0.0f apart from -0.0f. This
        // matches how Float.hashCode behaves.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode() * 31
        result = HashCombiner.combine(fontScale, result, 31)
        result = converter.hashCode() + result
        return result
    }

    override fun toString(): String {
        return "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
    }

    override fun Dp.toSp(): TextUnit {
        return ((converter.convertDpToSp(value)).sp)
    }

    override fun TextUnit.toDp(): Dp {
        // A unit that is not sp, such as em, fails this check with IllegalStateException before
        // any conversion.
        check(isSp) { "Only Sp can convert to Px" }
        return Dp(converter.convertSpToDp(value))
    }
}
