/*
 * Suspends while it collects the registry's interactions into a shared state, picking the
 * collector branch from kind.
 */
package app.notes

import androidx.compose.runtime.MutableState
import events.j_2

internal suspend fun collectModes(registry: j_2, state: MutableState<Any?>, kind: Int) {
    if (kind == 0) {
        registry.interactions.collect(ModeCollector(state, 0))
    } else {
        // Any nonzero kind maps to branch 2, so branch 1 is never used from here.
        registry.interactions.collect(ModeCollector(state, 2))
    }
}
