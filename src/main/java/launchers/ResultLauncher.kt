package launchers

import androidx.compose.runtime.MutableState

/** Acts on a screen's event, such as starting an activity for a result, keeping what it shows in [state]. */
fun interface ResultLauncher {
    fun handle(event: Any?, state: MutableState<Any?>)
}
