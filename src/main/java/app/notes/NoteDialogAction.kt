/*
 * Works as a zero-argument callback whose behaviour depends on switchId, with its six untyped
 * fields cast differently in each branch. Branches 0 and 1 launch a SaveNoteJob for a CreateMode
 * or EditMode note. Any other switchId updates an r1.a_2 holder. A field of the wrong type throws
 * ClassCastException at invoke time, not at construction.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.notes

import androidx.compose.runtime.j1_2
import app.reader2.q4_2
import jobs.SaveNoteJob
import androidx.compose.runtime.names.f0

class NoteDialogAction(
    val scope: Any?,
    val onDelete: Any?,
    val data: Any?,
    val note: Any?,
    val flow: Any?,
    val dialogState: Any?,
    val switchId: Int,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (switchId) {
            0 -> {
                val coroutineScope = scope as wk.w_2
                val snackbarHostState = onDelete as q4_2
                val onCreate = data as (Any?) -> Any?
                val mode = note as CreateMode
                val textState = flow as j1_2
                val colorState = dialogState as j1_2
                // Only the final job tag differs from branch 1 (5 here, 6 there). The same values
                // are passed in the same order.
                wk.y_2.A(coroutineScope, null, null, SaveNoteJob(snackbarHostState, onCreate, mode, textState, colorState, null, 5), 3)
            }
            1 -> {
                val coroutineScope = scope as wk.w_2
                val snackbarHostState = onDelete as q4_2
                val onEdit = data as (Any?) -> Any?
                val mode = note as EditMode
                val textState = flow as j1_2
                val colorState = dialogState as j1_2
                wk.y_2.A(coroutineScope, null, null, SaveNoteJob(snackbarHostState, onEdit, mode, textState, colorState, null, 6), 3)
            }
            else -> {
                // In this branch flow is used untyped and dialogState is cast to an array, so the
                // field names do not describe what they hold here.
                val holder = scope as r1.a_2
                val saver = onDelete as r1.j_2
                val registry = data as r1.f_2
                val key = note as String
                val inputs = dialogState as Array<Any?>
                // changed ends true when the key differs or the registry is a different object.
                // Same registry and same key gives false. A new key alone keeps true. A new
                // registry alone gives true through registryChanged.
                var changed = true
                val registryChanged: Boolean
                // The registry is compared by identity, while the key uses string equality.
                if (holder.b !== registry) {
                    holder.b = registry
                    registryChanged = true
                } else {
                    registryChanged = false
                }
                if (holder.c != key) {
                    holder.c = key
                } else {
                    changed = registryChanged
                }
                // saver, flow and inputs are written on every call, whether or not anything
                // changed.
                holder.a = saver
                holder.d = flow
                holder.e = inputs
                val entry = holder.f
                // Re-register the saved entry when the registry or key changed
                if (entry != null && changed) {
                    entry.unregister()
                    holder.f = null
                    holder.b()
                }
            }
        }
    }
}
