package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect

/** Effects that run again when one of their keys changes, composed with the caller's composer. */
object KeyedEffects {
    /** Runs [effect] after the composition that first sees these keys, and again whenever one changes. */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic
    fun keyed(key1: Any?, key2: Any?, key3: Any?, effect: (Any?) -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            LaunchedEffect(key1, key2, key3) { effect(this) }
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
