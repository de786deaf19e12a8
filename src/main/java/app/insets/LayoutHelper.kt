package app.insets

import androidx.compose.foundation.layout.Arrangement

/**
 * Compose's Arrangement under the names the layouts use: the default column and row arrangements,
 * and the two placements that custom arrangements hand on to.
 */
object LayoutHelper {
    val verticalArrangement: Arrangement.Vertical = Arrangement.Top
    val defaultArrangement: Arrangement.Vertical = Arrangement.Top
    val horizontalArrangement: Arrangement.Horizontal = Arrangement.Start

    /**
     * Packs the children at the start: each position is the sum of the sizes before it. With
     * [reverseInput] the children are laid out from the last one.
     */
    fun placeAtStart(sizes: IntArray, outPositions: IntArray, reverseInput: Boolean) {
        var current = 0
        for (index in indices(sizes, reverseInput)) {
            outPositions[index] = current
            current += sizes[index]
        }
    }

    /** Packs the children at the end of [totalSize], in the same order as [placeAtStart]. */
    fun placeAtEnd(totalSize: Int, sizes: IntArray, outPositions: IntArray, reverseInput: Boolean) {
        var current = totalSize - sizes.sum()
        for (index in indices(sizes, reverseInput)) {
            outPositions[index] = current
            current += sizes[index]
        }
    }

    private fun indices(sizes: IntArray, reverse: Boolean): IntProgression =
        if (reverse) sizes.indices.reversed() else sizes.indices
}
