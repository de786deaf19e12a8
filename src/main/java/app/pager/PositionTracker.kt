/*
 * Records a layout's measured pixel size into two float states each time it is called with new
 * coordinates. Anything reading those states is updated when the size changes.
 */
package app.pager

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates

class PositionTracker(
    private val xState: MutableFloatState,
    private val yState: MutableFloatState,
    private val axis: Int,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(
        coords: LayoutCoordinates
    ) {
        // Axis 0 stores the height first, any other axis the width first
        when(axis) {
            // For a layout 200 wide and 80 high, axis 0 sets xState to 80 and yState to 200, while
            // any other axis sets 200 and 80.
            0 -> {
                xState.floatValue = coords.size.height.toFloat()
                yState.floatValue = coords.size.width.toFloat()
            }
            else -> {
                xState.floatValue = coords.size.width.toFloat()
                yState.floatValue = coords.size.height.toFloat()
            }
        }
    }
}
