/*
 * Shows a bottom sheet of actions for the highlight held in textSelection and reports each choice
 * through the callbacks. The sheet lives as long as that state is non-null: a dismiss, or any
 * action except picking a colour, sets the state to null, and the sheet disappears on the next
 * composition. A colour tap reports the recoloured highlight and puts it back into the state, so
 * the sheet stays open and marks the new colour. Whether the highlight is stored is read from its
 * annotation id, where an empty id marks an unsaved selection.
 */
package readersheets

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.lambda.BlueHighlightColor
import app.compose.lambda.GreenHighlightColor
import app.compose.lambda.HighlightColor
import app.compose.lambda.OrangeHighlightColor
import app.compose.lambda.PurpleHighlightColor
import app.reader6.HighlightItem
import com.evderio.reader.app.R
import readerui.TextSelection

/**
 * The menu of a selected highlight on a compact screen: its colour can be changed, its text copied
 * or shared where the book allows it, a note written on it, and the highlight removed. A fresh selection (no id: not
 * stored yet) has no colour marked and nothing to remove until a colour is picked. Any choice but a new colour, or a
 * dismiss, ends the selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectionMenu(
    textSelection: MutableState<TextSelection?>,
    onRemoveHighlight: (HighlightItem) -> Unit,
    onUpdateHighlight: (HighlightItem) -> Unit,
    onCopyText: (String) -> Unit,
    canShareText: Boolean,
    canCopyText: Boolean,
    onNote: (HighlightItem) -> Unit
) {
    // This early return is what closes the sheet once an action or a dismiss clears the state.
    val selection = textSelection.value ?: return
    val highlight = selection.highlight
    // Example: a selection just made has annotationId "", so isStored is false, no swatch is
    // marked and the remove button is hidden. After its first colour tap it carries a random UUID,
    // so one swatch is marked and remove is offered.
    val isStored = highlight.annotationId.isNotEmpty()
    // The context is read during composition because the share button's click lambda cannot read
    // LocalContext itself.
    val context = LocalContext.current
    ModalBottomSheet(onDismissRequest = { textSelection.value = null }) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp)) {
            Text(stringResource(R.string.annotation_color_label), style = MaterialTheme.typography.titleMedium)
            Row(Modifier.padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Swatches follow the order of highlightColors: green, blue, orange, purple.
                highlightColors().forEach { (color, title) ->
                    val name = stringResource(title)
                    // Only a stored highlight's current colour is announced as selected; a fresh
                    // selection's colour is not.
                    val description = if (isStored && color == highlight.highlightColor) {
                        stringResource(R.string.highlight_color_selected_cd, name)
                    } else {
                        stringResource(R.string.highlight_color_unselected_cd, name)
                    }
                    // The same test gives the chosen swatch a 3 dp border and every other swatch a
                    // 1 dp border.
                    Box(
                        Modifier
                            .size(40.dp)
                            .background(Color(color.argb.toULong()), CircleShape)
                            .border(
                                if (isStored && color == highlight.highlightColor) 3.dp else 1.dp,
                                MaterialTheme.colorScheme.onSurface,
                                CircleShape
                            )
                            .semantics { contentDescription = description }
                            .clickable {
                                // A new highlight takes its id here, so the selection kept for another colour recolours it.
                                val updated = highlight.copy(annotationId = highlight.annotationId.ifEmpty { java.util.UUID.randomUUID().toString() }, highlightColor = color)
                                onUpdateHighlight(updated)
                                // Putting the updated copy back keeps the sheet open with the new
                                // colour marked. Because the copy now carries its id, a second
                                // pick updates the same highlight.
                                textSelection.value = TextSelection(updated)
                            }
                    )
                }
            }
            // Copy and share appear only where the caller says the book allows them.
            if (canCopyText) {
                TextButton(onClick = {
                    onCopyText(highlight.text)
                    textSelection.value = null
                }) { Text("Copy") }
            }
            if (canShareText) {
                // Sends the plain text through the system chooser, and the sheet closes right
                // after starting it.
                TextButton(onClick = {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, highlight.text)
                    context.startActivity(Intent.createChooser(send, null))
                    textSelection.value = null
                }) { Text(stringResource(R.string.annotation_share_title)) }
            }
            // The note action is always offered and hands on the highlight unchanged, so a fresh
            // selection reaches onNote with its id still empty.
            TextButton(onClick = {
                onNote(highlight)
                textSelection.value = null
            }) { Text(stringResource(R.string.annotation_note_title)) }
            if (isStored) {
                // Remove is offered only for a stored highlight, since otherwise there is nothing
                // saved to delete.
                TextButton(onClick = {
                    onRemoveHighlight(highlight)
                    textSelection.value = null
                }) { Text(stringResource(R.string.highlight_remove_action), color = MaterialTheme.colorScheme.error) }
            }
        }
    }
}

/** The four highlight colours, in menu order, with their names. */
private fun highlightColors(): List<Pair<HighlightColor, Int>> = listOf(
    GreenHighlightColor.INSTANCE to R.string.annotation_color_green_title,
    BlueHighlightColor.INSTANCE to R.string.annotation_color_blue_title,
    OrangeHighlightColor.INSTANCE to R.string.annotation_color_orange_title,
    PurpleHighlightColor.INSTANCE to R.string.annotation_color_purple_title,
)
