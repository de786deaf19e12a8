package z5

import androidx.media3.common.util.Assertions

/** Argument and state checks, handed on to media3's Assertions. */
object a_2 {
    @JvmStatic
    fun c(expression: Boolean) = Assertions.checkArgument(expression)

    @JvmStatic
    fun i(expression: Boolean) = Assertions.checkState(expression)
}
