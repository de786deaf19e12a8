package measure

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/** Layout-coordinate queries under the names the semantics walk calls. */
object Coordinates {
    /** The bounds of [coordinates] in the window, clipped by their parents. */
    @JvmStatic
    fun boundsInWindow(coordinates: LayoutCoordinates): Rect = coordinates.boundsInWindow()
}
