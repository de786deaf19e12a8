package app.notes

import androidx.compose.runtime.MutableState

/**
 * The save button in the note dialog's header: saves the note as the footer's save does for the
 * current mode, a new note in CreateMode ([onCreate]) and the edited note in EditMode ([onEdit]).
 * In the other modes there is nothing to save.
 */
class ConfirmNoteAction(
    private val scope: Any?,
    private val modeState: MutableState<Any?>,
    private val sheetState: Any?,
    private val onCreate: (Any?) -> Any?,
    private val textState: Any?,
    private val colorState: Any?,
    private val onEdit: (Any?) -> Any?,
) : () -> Unit {
    override fun invoke() {
        when (val mode = modeState.value) {
            is CreateMode -> NoteDialogAction(scope, sheetState, onCreate, mode, textState, colorState, 0).invoke()
            is EditMode -> NoteDialogAction(scope, sheetState, onEdit, mode, textState, colorState, 1).invoke()
            else -> Unit
        }
    }
}
