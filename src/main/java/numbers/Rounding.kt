package numbers

import kotlin.math.roundToInt

/** Rounds progress percentages for display. */
object Rounding {
    /** The nearest whole number; halves round up. */
    @JvmStatic
    fun round(value: Float): Int = value.roundToInt()
}
