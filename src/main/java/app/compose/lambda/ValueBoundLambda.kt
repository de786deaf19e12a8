/*
 * Reads state.value on every call, so the effect follows what state holds at call time rather than
 * at construction. Variant 0 passes it as a String to u0_2.l. Variant 1 converts the Number to
 * Float and gives it to both f and g. Variant 2 draws only when the colour differs from h0_2.k.
 * Variant 3 and above pass the Float to b.
 */
package app.compose.lambda

import androidx.compose.runtime.s3_2
import b2.h0_2
import b2.q1_2
import b2.b
import b2.f
import b2.g
import c3.p
import c3.u0_2
import d2.f_2
import kk.l_2
import data.types.j0_2

/**
 * Single-argument callback variants that apply the value of the captured [state] to a
 * semantics receiver (0), a graphics layer (1, 3 and above) or a draw scope (2).
 */
class ValueBoundLambda(@JvmField val state: androidx.compose.runtime.State<*>, @JvmField val variant: Int) : l_2 {

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val sem = p1 as p
                u0_2.l(sem, state.value as String)
            }
            1 -> {
                val graphicsLayer = p1 as q1_2
                graphicsLayer.f((state.value as Number).toFloat())
                graphicsLayer.g((state.value as Number).toFloat())
            }
            2 -> {
                val drawScope = p1 as f_2
                val color = (state.value as h0_2).a
                // When h0_2.c reports that the unwrapped colour matches h0_2.k, nothing is drawn.
                if (!h0_2.c(color, h0_2.k)) f_2.B(0f, 126, color, 0L, drawScope)
            }
            3 -> {
                val graphicsLayer = p1 as q1_2
                val value = (state.value as Number).toFloat()
                graphicsLayer.b(value)
            }
            else -> {
                val graphicsLayer = p1 as q1_2
                val value = (state.value as Number).toFloat()
                graphicsLayer.b(value)
            }
        }
        return j0_2.INSTANCE
    }
}
