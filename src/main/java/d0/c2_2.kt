package d0

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** ScrollableDefaults under the obfuscated name the first commit calls it by, with the caller's composer. */
object c2_2 {
    /** ScrollableDefaults.flingBehavior(). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(composer: Composer): FlingBehavior = (defaultFling as (Composer, Int) -> FlingBehavior).invoke(composer, 0)
}

private val defaultFling: @Composable () -> FlingBehavior = { ScrollableDefaults.flingBehavior() }
