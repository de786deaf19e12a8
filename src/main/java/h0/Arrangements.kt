package h0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

/** Arrangement under the obfuscated name the first commit uses: the arrangements in the order Arrangement declares them. */
object j_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val d: Arrangement.Vertical = Arrangement.Bottom
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly

    /** Arrangement.spacedBy(space). */
    @JvmStatic
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))

    /** Places the children one after another from position 0 (from the last one when [reverseInput]). */
    @JvmStatic
    fun b(sizes: IntArray, outPositions: IntArray, reverseInput: Boolean) {
        var current = 0
        val indices = if (reverseInput) sizes.indices.reversed() else sizes.indices
        for (index in indices) {
            outPositions[index] = current
            current += sizes[index]
        }
    }
}

/** Arrangement.Vertical. */
typealias i_2 = Arrangement.Vertical

/** Arrangement.Horizontal. */
typealias f_2 = Arrangement.Horizontal
