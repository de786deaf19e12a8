package app.pager

import androidx.compose.runtime.g3_2
import androidx.compose.ui.geometry.Offset

/**
 * The mode comes from the constructor. Modes 0 and 1 take the same types and differ only in the
 * order of origin and width, while mode 2 takes other types. Fields are held as Any and cast back
 * in invoke, so each field's runtime type must match its mode. This copy keeps the kinds the app
 * builds; the first commit's GestureCallback.kt, with every kind, is skipped by the build
 * (split-out.txt).
 */
internal class GestureCallback private constructor(
    private val mode: Int,
    private val touched: Any,
    private val width: androidx.compose.runtime.s3_2,
    private val origin: Float,
    private val height: Any,
    private val position: Any,
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    constructor(
        touched: androidx.compose.runtime.j1_2,
        origin: Float,
        width: g3_2,
        height: g3_2,
        position: androidx.compose.runtime.j1_2,
    ) : this(0, touched, width, origin, height, position)

    constructor(
        touched: androidx.compose.runtime.j1_2,
        width: g3_2,
        origin: Float,
        height: g3_2,
        position: androidx.compose.runtime.j1_2,
    ) : this(1, touched, width, origin, height, position)

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val touchState = touched as androidx.compose.runtime.j1_2
                val viewportWidth = width as g3_2
                val viewportHeight = height as g3_2
                val positionState = position as androidx.compose.runtime.j1_2
                val event = value as Offset
                // The touch flag is set on every event, before the position is written.
                touchState.value = true
                // Each axis is clamped to origin..size minus origin. For example, height 800
                // and origin 24 give y in 24..776.
                val nx = event.x.coerceIn(
                    minimumValue = origin,
                    maximumValue = viewportWidth.floatValue - origin,
                )
                val ny = event.y.coerceIn(
                    minimumValue = origin,
                    maximumValue = viewportHeight.floatValue - origin,
                )
                positionState.value = Offset(nx, ny)
                return Unit
            }

            1 -> {
                val touchState = touched as androidx.compose.runtime.j1_2
                val viewportWidth = width as g3_2
                val viewportHeight = height as g3_2
                val positionState = position as androidx.compose.runtime.j1_2
                val event = value as Offset
                touchState.value = true
                // x stays centered, only y follows the touch
                val nx = viewportWidth.floatValue / 2.0f
                val ny = event.y.coerceIn(
                    minimumValue = origin,
                    maximumValue = viewportHeight.floatValue - origin,
                )
                positionState.value = Offset(nx, ny)
                return Unit
            }

            else -> throw IllegalArgumentException("GestureCallback kind $mode is not in this build")
        }
    }
}
