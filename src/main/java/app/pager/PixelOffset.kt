/*
 * Turns x and y, each shifted by the same origin, into a rounded pixel offset.
 */
package app.pager

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class PixelOffset(private val x: Float, private val origin: Float, private val y: Float): (Density) -> IntOffset {
    override fun invoke(d: Density): IntOffset {
        // Example: x 30.6, y 5 and origin 10 give IntOffset(21, -5).
        return IntOffset(
            (x - origin).roundToInt(),
            (y - origin).roundToInt(),
        )
    }
}
