package animation

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/** Infinite animations with an explicit composer. */
object Animations {
    /** An infinite transition remembered in the composition. */
    @JvmStatic
    fun transition(changed: Int, composer: Composer): InfiniteTransition = TransitionCalls.transition(changed, composer)

    /** A tween of [durationMillis] with no delay. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun tween(durationMillis: Int, defaults: Int, easing: Easing): TweenSpec<Float> =
        androidx.compose.animation.core.tween(durationMillis, 0, easing)

    /** Repeats [animation] forever, restarting each time. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun repeating(animation: DurationBasedAnimationSpec<Float>, defaults: Int): InfiniteRepeatableSpec<Float> =
        infiniteRepeatable(animation, RepeatMode.Restart)

    /** A float that runs from [initialValue] to [targetValue] on [transition] by [spec]. */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic
    fun animateFloat(
        transition: InfiniteTransition,
        initialValue: Float,
        targetValue: Float,
        spec: InfiniteRepeatableSpec<Float>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ): State<Float> = TransitionCalls.animateFloat(transition, initialValue, targetValue, spec, composer, changed) as State<Float>
}

typealias AnimatedContentScope = androidx.compose.animation.AnimatedContentScope
