/*
 * Position callback that sets isFastScrollVisible to whether the y coordinate exceeds half of
 * handlePadding converted by density.X. For example, y = 120 with X returning 200 gives true. Both
 * values of fastScrollHandlePadding lead to the same computation.
 */
package app.compose.lambda

import androidx.compose.runtime.j1_2
import s2.w1_2
import r3.X

class HalfWidthChecker(
    val density: r3.d_2,
    val isFastScrollVisible: j1_2,
    val handlePadding: Float,
    val fastScrollHandlePadding: Int
) : (s2.c0_2) -> Unit {
    override fun invoke(coordinates: s2.c0_2) {
        when (fastScrollHandlePadding) {
            0 -> {
                // The low 32 bits of the packed position hold the y coordinate.
                val isPastHalf = Float.fromBits((w1_2.j(coordinates) and 0xffffffffL).toInt()) > density.X(handlePadding) / 2
                isFastScrollVisible.value = isPastHalf
            }
            else -> {
                val isPastHalf = Float.fromBits((w1_2.j(coordinates) and 0xffffffffL).toInt()) > density.X(handlePadding) / 2
                isFastScrollVisible.value = isPastHalf
            }
        }
    }
}
