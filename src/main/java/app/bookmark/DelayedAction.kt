/*
 * Hides the scoped state, then runs the supplied action once hiding returns.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.bookmark

import app.reader2.ScopedState

public suspend fun DelayedAction(state: ScopedState, action: () -> Unit) {
    state.hide()
    action.invoke()
}
