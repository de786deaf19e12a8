package z

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearOutSlowInEasing

/** The easing curves under the obfuscated name the first commit uses; the letters follow the order Easing.kt declares them. */
object x_2 {
    /** LinearOutSlowInEasing. */
    @JvmField
    val b: Easing = LinearOutSlowInEasing
}
