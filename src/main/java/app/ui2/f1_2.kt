package app.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** rememberOverscrollEffect under the obfuscated name the first commit calls it by, with the caller's composer. */
@OptIn(ExperimentalFoundationApi::class)
object f1_2 {
    /** The platform's overscroll effect, remembered in the caller's composition (ScrollableDefaults.overscrollEffect()). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(composer: Composer): OverscrollEffect = (overscroll as (Composer, Int) -> OverscrollEffect).invoke(composer, 0)
}

@OptIn(ExperimentalFoundationApi::class)
private val overscroll: @Composable () -> OverscrollEffect = { ScrollableDefaults.overscrollEffect() }
