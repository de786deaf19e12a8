package dialogs

import androidx.compose.runtime.MutableState

/** Shows the main view model's events (such as main.NoConnectionError) on screen, through [state]. */
fun interface MessageHost {
    fun handle(event: Any?, state: MutableState<Any?>)
}
