/*
 * Calls y_2.A on scope twice: first with a b_2 built from textState, velocity.a and controller,
 * then with an n5_2 carrying what state.f() returned between the two calls.
 */
package app.selection

import a2.e_2
import androidx.compose.runtime.j1_2
import app.ui2.b_2
import d0.x1_2
import events.j_2
import app.reader2.n5_2
import wk.w_2
import wk.y_2
import androidx.compose.runtime.names.f

internal suspend fun ScrollFlingSuspend(
    state: x1_2,
    velocity: e_2,
    scope: w_2,
    textState: j1_2,
    controller: j_2
) {
    y_2.A(scope, null, null, b_2(textState, velocity.a, controller, null, 3), 3)
    val reason = state.f()
    y_2.A(scope, null, null, n5_2(2, textState, controller, null, reason), 3)
}
