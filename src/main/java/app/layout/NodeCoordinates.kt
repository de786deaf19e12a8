package app.layout

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

/** A laid-out node's coordinates, as onGloballyPositioned hands them on: Compose UI's LayoutCoordinates. */
typealias NodeCoordinates = LayoutCoordinates

/** Where a laid-out node stands. */
object ContentLocationImpl {
    /** The node's top-left corner in the root, packed as x in the high 32 bits and y in the low 32 (raw float bits). */
    @JvmStatic
    fun positionOf(coordinates: LayoutCoordinates): Long {
        val position = coordinates.positionInRoot()
        return (position.x.toRawBits().toLong() shl 32) or (position.y.toRawBits().toLong() and 0xffffffffL)
    }
}
