package s2

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

// androidx.compose.ui.layout under the obfuscated names the first commit uses.

/** LayoutCoordinates. */
typealias c0_2 = LayoutCoordinates

/** The LayoutCoordinates functions. */
object w1_2 {
    /** positionInRoot(), packed as Compose packs an Offset: x's bits in the high word, y's in the low one. */
    @JvmStatic
    fun j(coordinates: LayoutCoordinates): Long {
        val position = coordinates.positionInRoot()
        return (position.x.toRawBits().toLong() shl 32) or (position.y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}

/** Placeable.PlacementScope, the receiver of a layout's placement block. */
typealias f1_2 = androidx.compose.ui.layout.Placeable.PlacementScope

/** Placeable. */
typealias g1_2 = androidx.compose.ui.layout.Placeable

/** MeasureScope. */
typealias u0_2 = androidx.compose.ui.layout.MeasureScope
