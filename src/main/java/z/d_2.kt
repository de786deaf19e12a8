package z

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The animation functions under the obfuscated name the first commit calls them by, with Compose's default masks. */
object d_2 {
    /**
     * spring(dampingRatio, stiffness, visibilityThreshold); bits 1, 2 and 4 of [defaults] leave each
     * at its default.
     */
    @JvmStatic
    fun q(dampingRatio: Float, stiffness: Float, visibilityThreshold: Float?, defaults: Int): SpringSpec<Float> =
        spring(
            dampingRatio = if (defaults and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio,
            stiffness = if (defaults and 2 != 0) Spring.StiffnessMedium else stiffness,
            visibilityThreshold = if (defaults and 4 != 0) null else visibilityThreshold,
        )

    /**
     * AnimationState.animateTo(targetValue, animationSpec, sequentialAnimation, block), called with the
     * caller's continuation; bits 2, 4 and 8 of [defaults] leave the spec, sequentialAnimation and
     * block at their defaults.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun i(
        state: AnimationState<Float, AnimationVector1D>,
        targetValue: Float,
        animationSpec: AnimationSpec<Float>?,
        sequentialAnimation: Boolean,
        block: Function1<*, *>?,
        continuation: Continuation<*>,
        defaults: Int,
    ): Any? {
        val spec = if (defaults and 2 != 0 || animationSpec == null) spring() else animationSpec
        val sequential = if (defaults and 4 != 0) false else sequentialAnimation
        val onFrame: AnimationScope<Float, AnimationVector1D>.() -> Unit =
            if (defaults and 8 != 0 || block == null) ({}) else block as AnimationScope<Float, AnimationVector1D>.() -> Unit
        val animate: suspend () -> Unit = { state.animateTo(targetValue, spec, sequential, onFrame) }
        return animate.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
