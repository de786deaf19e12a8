package app.compose.lambda

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.highlight.highlightColorName
import app.reader.popup.PopupAction
import app.reader6.HighlightItem
import com.evderio.reader.app.R
import selection.restartArg

/**
 * The menu of an existing highlight that AnnotationPopup shows: SortMenuContent's rounded surface,
 * as wide as its content, holding the colour swatches, the note action and copy.
 */
@Composable
fun AnnotationPopupContent(
    modifier: Modifier = Modifier,
    highlightItem: HighlightItem,
    context: Context,
    onDismiss: () -> Unit,
    onCopyWithRightsCheck: (String) -> Unit,
    onColorSelected: PopupAction?,
    onNoteClick: PopupAction?,
    enabled: Boolean,
    showTitle: Boolean,
) {
    SortMenuContent(
        modifier, Float.NaN, { text -> onCopyWithRightsCheck(text as String) }, highlightItem, onDismiss, enabled,
        showTitle, context, onColorSelected, onNoteClick,
    ).invoke(currentComposer, 0)
}

/**
 * The row inside SortMenuContent's surface: the highlight's colour swatches (a tap gives
 * [onColorSelected] the highlight in the new colour), the note action (gives [onNoteClick] the
 * highlight) and copy (gives [onCopy] the highlighted text), each closing the popup; with
 * [showTitle] the current colour's name leads the row. When [enabled] is false the note and copy
 * actions are shown but do nothing.
 */
class WaitContinuation(
    private val onCopy: (Any?) -> Unit?,
    private val highlightItem: HighlightItem,
    private val onDismiss: () -> Unit,
    private val enabled: Boolean,
    private val showTitle: Boolean,
    private val context: Context,
    private val onColorSelected: PopupAction?,
    private val onNoteClick: PopupAction?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        restartArg<(WaitContinuation, Composer, Int) -> Unit>(popupRow).invoke(this, composer, 0)
    }

    private companion object {
        val popupRow: @Composable (WaitContinuation) -> Unit = { menu ->
            val item = menu.highlightItem
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (menu.showTitle) {
                    Text(
                        text = highlightColorName(item.highlightColor, menu.context),
                        modifier = Modifier.padding(horizontal = 8.dp),
                    )
                }
                highlightColors.forEach { color ->
                    val name = highlightColorName(color, menu.context)
                    val description = if (color == item.highlightColor) {
                        stringResource(R.string.highlight_color_selected_cd, name)
                    } else {
                        stringResource(R.string.highlight_color_unselected_cd, name)
                    }
                    ColorItem(
                        modifier = Modifier.padding(horizontal = 6.dp),
                        highlightColor = color,
                        contentDescription = description,
                        onColorClick = {
                            menu.onColorSelected?.invoke(item.copy(highlightColor = color))
                            menu.onDismiss()
                        },
                    )
                }
                ActionItem(
                    text = stringResource(R.string.annotation_note_title),
                    imageVector = Icons.Default.Edit,
                    onClick = {
                        menu.onNoteClick?.invoke(item)
                        menu.onDismiss()
                    },
                    enabled = menu.enabled,
                )
                ActionItem(
                    text = stringResource(android.R.string.copy),
                    imageVector = Icons.Default.Share,
                    onClick = {
                        menu.onCopy(item.text)
                        menu.onDismiss()
                    },
                    enabled = menu.enabled,
                )
            }
        }
    }
}
