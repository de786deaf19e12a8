/*
 * Measures one child with its width bound lifted when measurable.l of the constraints' b_2.g value
 * reaches b_2.h. It then reports a width capped at b_2.h together with the child's own b.
 * Placement goes to i0_2 with this modifier, the scope and the placeable.
 */
package app.selection

import androidx.compose.runtime.i0_2
import k3.s0_2
import unit.b_2
import s2.e0_2
import s2.r0_2
import s2.t0_2
import s2.u0_2

internal data class HorizontalScrollLayoutModifier(
    val scrollerPosition: TextFieldScrollerPosition,
    val cursorOffset: Int,
    val transformedText: s0_2,
    val textLayoutResultProvider: () -> Any?
) : e0_2 {
    override fun b(
        measureScope: u0_2,
        measurable: r0_2,
        constraints: Long
    ): t0_2 {
        // The child may take any width once its intrinsic width reaches the maximum width
        val childConstraints = if (measurable.l(b_2.g(constraints)) >= b_2.h(constraints)) {
            b_2.a(constraints, 0, Int.MAX_VALUE, 0, 0, 13)
        } else {
            constraints
        }

        val placeable = measurable.q(childConstraints)
        // For example, a 900-wide child under a 400 maximum reports 400, while the placeable keeps
        // its own 900.
        val width = minOf(placeable.a, b_2.h(constraints))
        return u0_2.J(measureScope, width, placeable.b,
            i0_2(width, 2, this, measureScope, placeable)
        )
    }
}
