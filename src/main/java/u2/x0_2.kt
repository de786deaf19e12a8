package u2

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Ruler
import androidx.compose.ui.layout.RulerScope

// The ruler scope of MeasureScope.layout under the obfuscated names the first commit uses.

/** RulerScope. */
typealias x0_2 = RulerScope

/** coordinates: the layout's coordinates. */
fun RulerScope.b(): LayoutCoordinates = coordinates

/** ruler provides value. */
fun RulerScope.c(ruler: Ruler, value: Float) = ruler.provides(value)

/** size, packed as the wide value the code shifts: the width in the high 32 bits, the height in the low. */
fun LayoutCoordinates.j(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
