/*
 * Updates one shared Compose state from each emitted event, with kind choosing which event type is
 * expected and what change it makes. Kind 0 turns a delete or view note mode into editing on a d_2
 * event, kind 1 sets the state to true once a library scan finishes, and any other kind sets it to
 * true on b_2 or l_2.
 */
package app.notes

import androidx.compose.runtime.MutableState
import app.library.LibraryEvent
import app.library.LibraryScanFinished
import events.b_2
import events.d_2
import events.h_2
import events.l_2
import kotlinx.coroutines.flow.FlowCollector

class ModeCollector(
    private val state: MutableState<Any?>,
    private val kind: Int
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val v = value as h_2
                if (v is d_2) {
                    // State must hold a NoteMode or null here; any other mode, such as CreateMode,
                    // stays unchanged.
                    when (val st = state.value as NoteMode?) {
                        is DeleteMode -> state.value = EditMode(st.noteItem)
                        is ViewMode -> state.value = EditMode(st.noteItem)
                        else -> {}
                    }
                }
            }
            1 -> {
                val v = value as LibraryEvent
                if (v == LibraryScanFinished) {
                    state.value = true
                }
            }
            else -> {
                val v = value as h_2
                if (v is b_2 || v is l_2) {
                    state.value = true
                }
            }
        }
    }
}
