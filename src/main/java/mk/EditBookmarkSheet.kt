/*
 * Shows one bookmark's name for editing and reports the edited copy back through onSave. The name
 * lives in a single remembered state, and one content lambda holding the title, field and Save
 * button goes inside whichever container the window width picks, so both layouts edit the same
 * state. Closing is left to onDismiss: Save does not call it.
 */
package mk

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.bookmark2.BookmarkItem
import com.evderio.reader.app.R

/**
 * The reader's bookmark editor: the bookmark's name (its custom phrase, else its phrase) in a text field.
 * "Save" hands on the bookmark with the new name; a tap outside leaves it as it was. A compact window gets
 * a bottom sheet, a larger one a dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditBookmarkSheet(
    onDismiss: () -> Unit,
    windowSizeClass: WindowSizeClass,
    bookmark: BookmarkItem,
    onSave: (BookmarkItem) -> Unit,
) {
    // Keyed on the bookmark, so passing a different bookmark resets the field to that bookmark's
    // name; plain remember keeps the typed text across recompositions but not when the composition
    // is recreated.
    var name by remember(bookmark) { mutableStateOf(bookmark.customPhrase ?: bookmark.phrase) }
    val content: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.bookmark_edit_title_menu), style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.bookmark_edit_description_menu)) },
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Copies every field of the bookmark and puts the edited name in the fifth slot,
                // between percentageInBook and date. For example, a bookmark with phrase "Intro"
                // and no custom phrase, saved unedited, comes back with "Intro" in that slot.
                TextButton(onClick = {
                    onSave(
                        BookmarkItem(
                            bookmark.id, bookmark.page, bookmark.phrase, bookmark.percentageInBook, name,
                            bookmark.date, bookmark.locatorData, bookmark.bookmarkId,
                        )
                    )
                }) {
                    Text(stringResource(R.string.bookmark_save_button))
                }
            }
        }
    }
    // Compact width takes the bottom sheet; Medium and Expanded widths take the dialog.
    if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
        ModalBottomSheet(onDismissRequest = onDismiss) { content() }
    } else {
        Dialog(onDismissRequest = onDismiss) {
            // Dialog draws no background of its own, so the surface gives the content a 480 dp
            // wide card with rounded corners.
            Surface(Modifier.width(480.dp), shape = RoundedCornerShape(16.dp)) { content() }
        }
    }
}
