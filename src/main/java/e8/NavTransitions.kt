package e8

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

// The default enter and exit transitions of a NavHost (a 700 ms fade, as navigation-compose's own defaults)
// under the obfuscated names the first commit's navigation code uses.

/** Fades a destination in. */
class x_2 private constructor() : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = fadeIn(animationSpec = tween(700))

    companion object {
        @JvmField
        val INSTANCE = x_2()
    }
}

/** Fades a destination out. */
class y_2 private constructor() : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = fadeOut(animationSpec = tween(700))

    companion object {
        @JvmField
        val INSTANCE = y_2()
    }
}
