@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package jobs

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.compose.lambda.HighlightColor
import app.notes.CreateMode
import app.notes.EditMode
import app.notes.PrepareNote
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The note dialog's save: hides the sheet, then hands the note to the callback. Kind 5 saves a
 * new note on the selected text (a PrepareNote for onCreate), kind 6 the edited note (a copy of
 * the NoteItem with the typed text and chosen colour for onEdit).
 */
class SaveNoteJob(
    private val sheetState: SheetState,
    private val callback: (Any?) -> Any?,
    private val mode: Any,
    private val textState: MutableState<Any?>,
    private val colorState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : (Any?, Continuation<Any?>) -> Any? {

    override fun invoke(scope: Any?, continuation: Continuation<Any?>): Any? =
        (::save as suspend () -> Any?).startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun save(): Any? {
        sheetState.hide()
        val text = (textState.value as TextFieldValue).text
        val color = colorState.value as HighlightColor
        if (kind == 5) {
            val selection = (mode as CreateMode).noteSelectedText
            callback(PrepareNote(selection.locatorData, text, color, selection.selectedText, selection.percentageInBook))
        } else {
            callback((mode as EditMode).noteItem.copy(text = text, highlightColor = color))
        }
        return Unit
    }
}
