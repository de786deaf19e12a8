package app.pager

import androidx.compose.runtime.g3_2
import app.util.JavaHelpers

/**
 * Mode 0 clamps both axes and mode 1 pins x to half the width. The two public constructors differ
 * only in whether origin or width comes second, and that order picks the mode.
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
                val change = p1 as o2.u_2
                val dragAmount = p2 as a2.e_2
                change.a()
                val cur = state.value as a2.e_2
                val packed = a2.e_2.e(cur.a, dragAmount.a)
                // The point is kept at least origin away from each edge. For example, width 400
                // and origin 20 give x in 20..380. coerceIn throws if the width is less than twice
                // origin.
                val nx = java.lang.Float.intBitsToFloat((packed shr 32).toInt()).coerceIn(
                    minimumValue = origin,
                    maximumValue = width.l() - origin,
                )
                val ny = java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt()).coerceIn(
                    minimumValue = origin,
                    maximumValue = height.l() - origin,
                )
                // x bits in the high half, y bits in the low half
                val newPacked = (java.lang.Float.floatToRawIntBits(nx).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(ny).toLong() and 0xFFFFFFFFL)
                JavaHelpers.setLongState(newPacked, state)
                return Unit
            }

            else -> {
                val change = p1 as o2.u_2
                val dragAmount = p2 as a2.e_2
                change.a()
                val cur = state.value as a2.e_2
                val packed = a2.e_2.e(cur.a, dragAmount.a)
                // x stays centered, only y follows the drag
                val nx = width.l() / 2.0f
                val ny = java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt()).coerceIn(
                    minimumValue = origin,
                    maximumValue = height.l() - origin,
                )
                val newPacked = (java.lang.Float.floatToRawIntBits(nx).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(ny).toLong() and 0xFFFFFFFFL)
                JavaHelpers.setLongState(newPacked, state)
                return Unit
            }
        }
    }
}
