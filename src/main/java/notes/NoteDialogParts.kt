package notes

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.compose.lambda.HighlightColor
import app.notes.CreateMode
import app.notes.DeleteMode
import app.notes.EditMode
import app.notes.NoteItem
import app.notes.ViewMode
import com.evderio.reader.app.R
import selection.restartArg

private val titleText: @Composable () -> Unit = {
    Text(stringResource(R.string.note_dialog_title_delete), style = MaterialTheme.typography.titleMedium)
}

private val deleteIconContent: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_delete_24), stringResource(R.string.note_delete))
}

private val deleteLabelText: @Composable () -> Unit = {
    Text(stringResource(R.string.note_delete))
}

@Suppress("UNCHECKED_CAST")
private fun content(block: @Composable () -> Unit): (Composer, Int) -> Unit = { composer, _ ->
    (block as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The note sheet's fixed pieces: the delete title, the delete icon and the delete label. */
object NoteIcons {
    @JvmField
    val title: (Composer, Int) -> Unit = content(titleText)

    @JvmField
    val deleteIcon: (Composer, Int) -> Unit = content(deleteIconContent)

    @JvmField
    val deleteLabel: (Composer, Int) -> Unit = content(deleteLabelText)
}

private class DialogButtonArgs(val kind: Int, val onClick: () -> Unit)

private val dialogButton: @Composable (DialogButtonArgs) -> Unit = { args ->
    TextButton(onClick = args.onClick) {
        Text(stringResource(if (args.kind == 0) R.string.action_cancel else R.string.action_delete))
    }
}

/** A button of the delete-note confirmation: kind 0 cancels, kind 1 deletes. */
class DialogButtonContent(val kind: Int, val onClick: () -> Unit) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        restartArg<(DialogButtonArgs, Composer, Int) -> Unit>(dialogButton).invoke(DialogButtonArgs(kind, onClick), composer, 0)
    }
}

/**
 * The first saved value of the note sheet, from its mode: kind 0 the text input (the note's text,
 * cursor at its end; empty for a new note), kind 1 the selected colour (the note's; the first
 * colour for a new note).
 */
class DialogModeInitial(val mode: NoteDialogMode, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val note: NoteItem? = when (mode) {
            is ViewMode -> mode.noteItem
            is EditMode -> mode.noteItem
            is DeleteMode -> mode.noteItem
            else -> null
        }
        return when (kind) {
            0 -> {
                val text = note?.text ?: ""
                TextFieldValue(text, TextRange(text.length))
            }
            else -> note?.highlightColor ?: HighlightColor.Companion.fromId(0)
        }
    }
}

/** When the sheet's mode turns to writing (a new note or an edit), the text field takes focus. */
class ModeSyncEffect(
    val focus: FocusRequester,
    val modeState: MutableState<*>,
    val continuation: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val mode = modeState.value
        if (mode is CreateMode || mode is EditMode) {
            focus.requestFocus()
        }
        return Unit
    }
}
