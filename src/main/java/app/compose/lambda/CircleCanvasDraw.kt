package app.compose.lambda

import a2.k_2
import d2.f_2
import kk.l_2
import data.types.j0_2

/**
 * Canvas draw block: draws in [startColor] with a radius of half the canvas size value,
 * then in [endColor] with that value divided by 2.4.
 */
class CircleCanvasDraw(
    @JvmField val variant: Int,
    @JvmField val startColor: Long,
    @JvmField val endColor: Long
) : l_2 {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val drawScope = p1 as f_2
                // For example, a size value of 120 gives radii 60 and 50. The smaller [endColor]
                // draw comes second, so it lies over the first.
                val radius = k_2.c(drawScope.e()) / 2
                f_2.A(radius, 124, startColor, 0L, drawScope)
                val radius2 = k_2.c(drawScope.e()) / 2.4f
                f_2.A(radius2, 124, endColor, 0L, drawScope)
            }
            else -> {
                // These steps are identical to variant 0, so the variant value changes nothing in
                // the output.
                val drawScope = p1 as f_2
                val radius = k_2.c(drawScope.e()) / 2
                f_2.A(radius, 124, startColor, 0L, drawScope)
                val radius2 = k_2.c(drawScope.e()) / 2.4f
                f_2.A(radius2, 124, endColor, 0L, drawScope)
            }
        }
        return j0_2.INSTANCE
    }
}
