/*
 * Shows one history entry as a full-width column holding its title and page number. Taps, long
 * presses and the selected state are attached to the whole column, and a selected entry also gets
 * a SemiBold title.
 */
package app.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import app.history.HistoryEntry

/** One reading history entry: its title and page. A tap hands the entry on; a long press calls [onLongClick]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReadingHistoryItem(
    modifier: Modifier,
    entry: HistoryEntry,
    onClick: (HistoryEntry) -> Unit,
    onLongClick: () -> Unit,
    isSelected: Boolean,
) {
    // The caller's modifier is chained after the click and semantics modifiers. Any padding or
    // size it adds therefore falls inside the clickable, selectable area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = { onClick(entry) }, onLongClick = onLongClick)
            .semantics { selected = isSelected }
            .then(modifier)
    ) {
        Text(
            text = entry.title,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
            style = MaterialTheme.typography.bodyLarge
        )
        // The page number is shown as its plain toString, with no label or formatting.
        Text(
            text = entry.page.toString(),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
