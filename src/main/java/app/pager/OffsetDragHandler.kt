/*
 * Drag handlers move a stored Offset by each drag delta and keep the result inside the viewport,
 * less an origin margin. Mode 0 clamps both axes, and mode 1 pins x to the horizontal centre. Each
 * call consumes the pointer change and then writes the new Offset back into the same state it
 * read.
 */
package app.pager

import androidx.compose.runtime.g3_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * The mode is fixed by which public constructor is used. The two constructors differ only in the
 * order of origin and width.
 */
internal class OffsetDragHandler private constructor(
    private val mode: Int,
    private val state: androidx.compose.runtime.j1_2,
    private val width: g3_2,
    private val origin: Float,
    private val height: g3_2,
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    constructor(
        state: androidx.compose.runtime.j1_2,
        origin: Float,
        width: g3_2,
        height: g3_2,
    ) : this(0, state, width, origin, height)

    constructor(
        state: androidx.compose.runtime.j1_2,
        width: g3_2,
        origin: Float,
        height: g3_2,
    ) : this(1, state, width, origin, height)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val change = p1 as PointerInputChange
                val dragAmount = p2 as Offset
                // Consuming the change marks it as handled for other pointer input handlers that
                // check it.
                change.consume()
                val cur = state.value as Offset
                // The delta is added to the stored position, not to the pointer location. For
                // example, (100, 500) dragged by (10, -20) becomes (110, 480) before clamping.
                val moved = cur + dragAmount
                val nx = moved.x.coerceIn(
                    minimumValue = origin,
                    maximumValue = width.floatValue - origin,
                )
                val ny = moved.y.coerceIn(
                    minimumValue = origin,
                    maximumValue = height.floatValue - origin,
                )
                state.value = Offset(nx, ny)
                return Unit
            }

            else -> {
                val change = p1 as PointerInputChange
                val dragAmount = p2 as Offset
                change.consume()
                val cur = state.value as Offset
                val moved = cur + dragAmount
                // x stays centered, only y follows the drag
                val nx = width.floatValue / 2.0f
                // For example, height 800 and origin 24 clamp a moved y of 790 to 776.
                val ny = moved.y.coerceIn(
                    minimumValue = origin,
                    maximumValue = height.floatValue - origin,
                )
                state.value = Offset(nx, ny)
                return Unit
            }
        }
    }
}
