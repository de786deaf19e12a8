/*
 * Renders the body of a sheet that lists notes, highlights or bookmarks, chosen by kind. A header
 * with the close action sits above a faint divider. Below it comes either an empty-state text or a
 * LazyColumn whose content is built by AnnotationListContent. The kind value picks the title, the
 * empty text and the list builder. The bottom insets from sheetState keep the content clear of the
 * window's bottom edge.
 */
package app.reader7

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.j1_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.session.legacy.b_2
import com.evderio.reader.app.R
import app.ui.theme.Dimensions

// kind: 0 = notes, 1 = highlights, any other value = bookmarks
@Composable
fun ColumnScope.AnnotationSheetContent(
    config: Dimensions,
    sheetState: WindowInsets,
    onClose: () -> Unit,
    items: List<*>,
    onItemClick: Function1<*, Unit>,
    itemState: j1_2,
    kind: Int,
) {
    // The bottom padding from config is applied first, then only the bottom side of sheetState's
    // insets, so both add up below the content.
    Column(
        modifier =
            c_2.d(Modifier, 1f)
                .padding(bottom = config.spaceSemiLarge.dp)
                .windowInsetsPadding(sheetState.only(WindowInsetsSides.Bottom)),
    ) {
        // b_2.c0 receives the chosen resource id with the current composer, and its result is the
        // title handed to SheetHeader.
        val stringOne =
            b_2.c0(
                when (kind) {
                    0 -> R.string.talkback_notes_title
                    1 -> R.string.talkback_highlights_title
                    else -> R.string.talkback_bookmarks_title
                },
                currentComposer,
            )
        SheetHeader(stringOne, onClose)
        // The divider uses onBackground at 30% alpha and the same horizontal inset as the sheet's
        // bottom padding.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = config.spaceSemiLarge.dp),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.3f),
        )
        // An empty list shows only a message and no LazyColumn, so AnnotationListContent never
        // runs with zero items.
        if (items.isEmpty()) {
            val stringTwo =
                b_2.c0(
                    when (kind) {
                        0 -> R.string.talkback_no_notes
                        1 -> R.string.talkback_no_highlights
                        else -> R.string.talkback_no_bookmarks
                    },
                    currentComposer,
                )
            val bodyLargeStyle = MaterialTheme.typography.bodyLarge
            Text(
                text = stringTwo,
                modifier = Modifier.padding(config.spaceSemiLarge.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = bodyLargeStyle,
            )
        } else {
            // Each branch remembers its own builder, so the content lambda is reused across
            // recompositions until one of its keys changes. Notes pass 1 and highlights pass 2 as
            // the last argument. Bookmarks call AnnotationListContent with the callbacks ahead of
            // config and no number.
            val listContent =
                when (kind) {
                    0 ->
                        remember(items, config, onClose, onItemClick) {
                            AnnotationListContent(items, config, onClose, onItemClick, itemState, 1)
                        }
                    1 ->
                        remember(items, config, onClose, onItemClick) {
                            AnnotationListContent(items, config, onClose, onItemClick, itemState, 2)
                        }
                    else ->
                        remember(items, onClose, onItemClick, config) {
                            AnnotationListContent(items, onClose, onItemClick, config, itemState)
                        }
                }
            LazyColumn(
                modifier = c_2.d(Modifier, 1f),
                content = listContent,
            )
        }
    }
}
