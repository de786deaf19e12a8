package unit

import androidx.compose.ui.unit.Dp

/**
 * Dp helpers for Java callers that hold a Dp as its raw float value.
 */
object FloatUtils {
    /** Whether two Dp values are the same, as Dp's own equality says (NaN equals NaN). */
    @JvmStatic
    fun isEqual(first: Float, second: Float): Boolean = Dp(first) == Dp(second)

    /** The value as Dp prints it, for example "8.0.dp" or "Dp.Unspecified". */
    @JvmStatic
    fun toDpString(value: Float): String = Dp(value).toString()
}
