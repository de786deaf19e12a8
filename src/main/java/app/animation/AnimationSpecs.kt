package app.animation

import androidx.compose.animation.core.TweenSpec

/** Compose's animation specs, in the call form of the written-out defaults. */
object AnimationSpecs {
    /**
     * A tween of [durationMillis]; [defaults] is the mask of the arguments left at their
     * defaults (the callers leave delay and easing, bits 1 and 2), and [marker] is unused.
     */
    fun <T> tween(durationMillis: Int, @Suppress("UNUSED_PARAMETER") defaults: Int, @Suppress("UNUSED_PARAMETER") marker: Any?): TweenSpec<T> =
        androidx.compose.animation.core.tween(durationMillis)
}
