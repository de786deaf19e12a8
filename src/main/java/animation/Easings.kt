/*
 * Gives Compose's linear easing and RepeatMode the names Easings.linear and Repetition.
 */
package animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

/** Easing curves. */
object Easings {
    @JvmField
    val linear: Easing = LinearEasing
}

typealias Repetition = androidx.compose.animation.core.RepeatMode
