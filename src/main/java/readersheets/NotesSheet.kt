/*
 * Shows one note action at a time, in a sheet or a dialog, and reports the outcome through
 * callbacks. NotesSheet picks the container by window width and holds the current mode in state
 * keyed to manageNote. NoteContent draws that mode, and the view mode's buttons switch the state
 * to delete or edit without leaving the sheet. NoteEditor keeps the typed text and hands it to
 * each mode's save action: CreateMode turns it into a PrepareNote, and EditMode into a copied
 * NoteItem with the new text. Every save, delete or cancel button calls the close callback after
 * its action.
 */
package readersheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.compose.lambda.GreenHighlightColor
import app.notes.CreateMode
import app.notes.DeleteMode
import app.notes.EditMode
import app.notes.NoteItem
import app.notes.NoteMode
import app.notes.PrepareNote
import app.notes.ViewMode
import com.evderio.reader.app.R
import notes.ManageNoteState
import notes.NoteController

/**
 * The note sheet of the reader: it writes a new note on the selected text, shows a note, edits it
 * or asks before deleting it, as [manageNote] says; a viewed note can be taken on to editing or
 * deleting here. Every way out ends the managing with [onClearManageNote]. A compact window gets a
 * bottom sheet, a larger one a dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotesSheet(
    manageNote: ManageNoteState?,
    windowSizeClass: WindowSizeClass,
    @Suppress("UNUSED_PARAMETER") noteController: NoteController,
    onAddNote: (PrepareNote) -> Unit,
    onEditNote: (NoteItem) -> Unit,
    onDeleteNote: (NoteItem) -> Unit,
    onClearManageNote: () -> Unit
) {
    // With nothing to manage, nothing is drawn; the sheet appears as soon as the caller hands in a
    // state.
    if (manageNote == null) return
    // Keyed to manageNote, so a new state from the caller starts over in its own mode. Switches
    // made here, such as view to edit, last only until the caller hands in a different state.
    var mode by remember(manageNote) { mutableStateOf<NoteMode>(manageNote) }
    // One content lambda serves both containers, so the sheet and the dialog show the same modes
    // and share the mode state above.
    val content: @Composable () -> Unit = {
        NoteContent(mode, { mode = it }, onAddNote, onEditNote, onDeleteNote, onClearManageNote)
    }
    // Only the compact width class gets the bottom sheet; medium and expanded widths get the
    // dialog.
    if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
        // Dismissing the sheet, by swiping it away or tapping outside, clears the managed note
        // without saving anything.
        ModalBottomSheet(onDismissRequest = onClearManageNote) { content() }
    } else {
        Dialog(onDismissRequest = onClearManageNote) {
            // Dialog gives the content no background of its own, so this Surface, 480 dp wide with
            // rounded corners, sets its width and backdrop.
            Surface(Modifier.width(480.dp), shape = RoundedCornerShape(16.dp)) { content() }
        }
    }
}

/**
 * Draws one mode. A mode change goes through onMode back to NotesSheet's state, and onClose is the
 * caller's clear callback.
 */
@Composable
private fun NoteContent(
    mode: NoteMode,
    onMode: (NoteMode) -> Unit,
    onAddNote: (PrepareNote) -> Unit,
    onEditNote: (NoteItem) -> Unit,
    onDeleteNote: (NoteItem) -> Unit,
    onClose: () -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(24.dp)) {
        when (mode) {
            is CreateMode -> NoteEditor(stringResource(R.string.note_dialog_title_create), mode.noteSelectedText.selectedText, "", onClose) { text ->
                val selected = mode.noteSelectedText
                // A new note takes the green highlight colour, along with the selection's locator,
                // text and position in the book.
                onAddNote(PrepareNote(selected.locatorData, text, GreenHighlightColor.INSTANCE, selected.selectedText, selected.percentageInBook))
            }
            is EditMode -> NoteEditor(stringResource(R.string.note_dialog_title_edit), mode.noteItem.selectedText, mode.noteItem.text, onClose) { text ->
                onEditNote(mode.noteItem.copy(text = text))
            }
            is ViewMode -> {
                // The view shows the title, then the quoted selection, then the note text, each in
                // its own type style.
                Text(stringResource(R.string.note_dialog_title_view), style = MaterialTheme.typography.titleLarge)
                Text(mode.noteItem.selectedText, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.bodyMedium)
                Text(mode.noteItem.text, style = MaterialTheme.typography.bodyLarge)
                Buttons {
                    // These two buttons change only the local mode, so the sheet stays open and
                    // redraws as the delete question or as the editor for the same note.
                    TextButton(onClick = { onMode(DeleteMode(mode.noteItem)) }) { Text(stringResource(R.string.note_delete)) }
                    TextButton(onClick = { onMode(EditMode(mode.noteItem)) }) { Text(stringResource(R.string.note_dialog_title_edit)) }
                }
            }
            is DeleteMode -> {
                Text(stringResource(R.string.note_dialog_title_delete), style = MaterialTheme.typography.titleLarge)
                Text(stringResource(R.string.note_delete_confirm), Modifier.padding(vertical = 8.dp))
                Buttons {
                    // Cancel only closes; nothing is deleted.
                    TextButton(onClick = onClose) { Text("Cancel") }
                    // Delete reports the note first and then closes, so the caller receives the
                    // note before the managed state is cleared.
                    TextButton(onClick = {
                        onDeleteNote(mode.noteItem)
                        onClose()
                    }) { Text(stringResource(R.string.note_delete), color = MaterialTheme.colorScheme.error) }
                }
            }
        }
    }
}

/** The title, the selected text the note is on, and a field for the note; "Save" hands on the text. */
@Composable
private fun NoteEditor(title: String, selectedText: String, initial: String, onClose: () -> Unit, onSave: (String) -> Unit) {
    // Seeded once from initial, which is "" for a new note and the note's text when editing. Later
    // typing lives only here until Save.
    var text by remember { mutableStateOf(initial) }
    // The field's spoken label is read here, outside the semantics lambda, because that lambda
    // cannot call stringResource.
    val description = stringResource(R.string.annotation_input_text_field_cd)
    Text(title, style = MaterialTheme.typography.titleLarge)
    Text(selectedText, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.bodyMedium)
    OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth().semantics { contentDescription = description })
    Buttons {
        TextButton(onClick = onClose) { Text("Cancel") }
        // Save stays disabled while the field is empty or holds only whitespace such as "   ". On
        // a tap it hands on the text untrimmed, then closes.
        TextButton(onClick = {
            onSave(text)
            onClose()
        }, enabled = text.isNotBlank()) { Text("Save") }
    }
}

@Composable
private fun Buttons(content: @Composable () -> Unit) {
    // Puts the buttons at the end of a full-width row, 16 dp below the content.
    Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.End) { content() }
}
