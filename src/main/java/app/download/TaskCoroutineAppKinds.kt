package app.download

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import app.compose.lambda.HighlightColor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import notes.CreateNoteRequest
import notes.EditNoteRequest
import notes.NewNote

/**
 * Suspend block shared by several coroutine launches. [kind] selects the block to run;
 * the captured values are read in the order the matching constructor received them.
 * This build constructs kinds 3 (create a note) and 4 (edit a note) only, from the note sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
class TaskCoroutine private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * The note sheet's form: kind 3 (create) or 4 (edit). completion is the compiled lambda's
     * continuation slot, which is null for a new block.
     */
    constructor(
        sheetState: SheetState,
        onSubmit: (Any?) -> Any?,
        request: Any?,
        input: State<TextFieldValue>,
        color: State<HighlightColor>,
        completion: Continuation<*>?,
        kind: Int,
    ) : this(kind, sheetState, onSubmit, request, input, color)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            3 -> {
                val draft = (third as CreateNoteRequest).noteSelectedText
                // An empty input keeps the draft text, so submitting an untouched field creates
                // the note with the original text.
                val text = (fourth as State<TextFieldValue>).value.text.ifEmpty { draft.selectedText }
                (first as SheetState).hide()
                (second as (Any?) -> Any?).invoke(
                    NewNote(draft.locatorData, text, (fifth as State<HighlightColor>).value, draft.selectedText, draft.percentageInBook)
                )
                Unit
            }
            4 -> {
                val note = (third as EditNoteRequest).noteItem
                // An empty input leaves the note text unchanged; only the text and colour are
                // replaced.
                val text = (fourth as State<TextFieldValue>).value.text.ifEmpty { note.text }
                (first as SheetState).hide()
                (second as (Any?) -> Any?).invoke(
                    note.copy(text = text, highlightColor = (fifth as State<HighlightColor>).value)
                )
                Unit
            }
            else -> throw IllegalArgumentException("TaskCoroutine kind $kind is not in this build")
        }
    }
}
