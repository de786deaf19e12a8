/*
 * Draws the reader's annotation sheet in Compose: AnnotationsSheet builds one content lambda and
 * places it in a modal bottom sheet or in a dialog, chosen by window width. The content stacks the
 * title and author, a tab row, the SortChoice button and a lazy list whose rows come from
 * AnnotationRow. Everything shown is passed in; the only local state is each menu's expanded flag,
 * kept with remember in SortChoice and AnnotationRow. Taps and menu picks never change the lists
 * here: they call the handlers with an option object and the item, and the caller does the
 * navigating, editing, deleting and re-sorting.
 */
package d

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.bookmark2.BookmarkItem
import app.bookmarkmenu.BookmarkMenu
import app.bookmarkmenu.MoveToBookmark
import app.bookmarkmenu.OpenBookmarkMenu
import app.bookmarkmenu.RemoveBookmark
import app.compose.lambda.BookmarksItem
import app.compose.lambda.HighlightsItem
import app.compose.lambda.ItemRef
import app.compose.lambda.NotesItem
import app.compose.lambda.SelectableItem
import app.compose.lambda.SortByColor
import app.compose.lambda.SortByPageNumber
import androidx.compose.runtime.currentComposer
import app.notes.BaseItem
import app.notes.DeleteNote
import app.notes.EditNote
import app.notes.GoToNote
import app.notes.NoteItem
import app.reader.annotation.DeleteHighlight
import app.reader.annotation.GoToHighlight
import app.reader.annotation.HighlightOption
import app.reader6.HighlightItem
import com.evderio.reader.app.R

/**
 * The reader's annotation sheet: the book's title and author over its bookmarks, highlights and notes, one tab
 * each ([selectedTab]), in the order [sortBy] (changed through [onSortBy]). A tap on an entry goes to it; its
 * menu goes to it, edits it (a bookmark's name, a note) or deletes it, each through the view model's option
 * handler. A compact window gets a bottom sheet, a larger one a dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnnotationsSheet(
    onDismiss: () -> Unit,
    bookName: String,
    authorName: String,
    bookmarks: List<BookmarkItem>,
    highlights: List<HighlightItem>,
    notes: List<NoteItem>,
    selectedTab: SelectableItem,
    onSelectTab: (SelectableItem) -> Unit,
    windowSizeClass: WindowSizeClass,
    contentPadding: PaddingValues,
    onHighlightOption: (HighlightOption, HighlightItem) -> Unit,
    onNoteOption: (BaseItem, NoteItem) -> Unit,
    onBookmarkOption: (BookmarkMenu, BookmarkItem) -> Unit,
    onSortBy: (ItemRef) -> Unit,
    sortBy: ItemRef,
) {
    // The tab order is fixed here, and its index drives the TabRow, so a new kind of entry needs a
    // place in this list and in both when blocks below.
    val tabs = listOf(BookmarksItem.INSTANCE, HighlightsItem.INSTANCE, NotesItem.INSTANCE)
    // Kept as a lambda so the same column can be placed in either host without writing it twice.
    val content: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth().padding(contentPadding)) {
            Text(bookName, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleMedium)
            Text(authorName, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.bodyMedium)
            // indexOf gives -1 for a selected tab that is not in tabs; coerceAtLeast(0) then marks
            // the first tab (bookmarks) instead of passing a negative index.
            TabRow(selectedTabIndex = tabs.indexOf(selectedTab).coerceAtLeast(0)) {
                // A tab only reports the pick through onSelectTab; the selection stays with the
                // caller, which passes it back as selectedTab on the next composition.
                tabs.forEach { tab ->
                    Tab(selected = tab == selectedTab, onClick = { onSelectTab(tab) }, text = { Text(tab.name) })
                }
            }
            // SortChoice only reports the chosen order through onSortBy; nothing in this
            // composable reorders the lists it is given.
            SortChoice(sortBy, selectedTab, onSortBy)
            // An empty list says so, per kind (as the first commit's annotation sheet content did).
            val (none, empty) = when (selectedTab) {
                // Each branch pairs the emptiness of that tab's list with its message; any tab
                // other than highlights and notes falls to bookmarks, the same as the list's else
                // branch below.
                HighlightsItem.INSTANCE -> highlights.isEmpty() to R.string.talkback_no_highlights
                NotesItem.INSTANCE -> notes.isEmpty() to R.string.talkback_no_notes
                else -> bookmarks.isEmpty() to R.string.talkback_no_bookmarks
            }
            // The message appears above the list, which is still composed and simply has no rows.
            if (none) Text(stringResource(empty), Modifier.padding(16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyLarge)
            // The height is capped at 480dp, so a long list scrolls inside the sheet or dialog
            // instead of stretching it.
            LazyColumn(Modifier.fillMaxWidth().heightIn(max = 480.dp)) {
                when (selectedTab) {
                    // The option objects are built again for each row; the same goTo instance
                    // serves both the row tap and its menu entry, so the handler gets one object
                    // either way.
                    HighlightsItem.INSTANCE -> items(highlights) { item ->
                        val color = MaterialTheme.colorScheme.onSurface.value.toLong()
                        // The colour is the theme's onSurface, taken as a Long from its packed
                        // value; highlight options get it through b2.h0_2, while note options take
                        // it as is.
                        val goTo = GoToHighlight(stringResource(R.string.annotation_go_to_label), b2.h0_2(color))
                        val delete = DeleteHighlight(R.drawable.ic_delete_16, stringResource(R.string.highlight_remove_action), b2.h0_2(color))
                        AnnotationRow(item.text, item.page, { onHighlightOption(goTo, item) }, listOf(
                            goTo.name to { onHighlightOption(goTo, item) },
                            delete.name to { onHighlightOption(delete, item) },
                        ))
                    }
                    // Notes have three actions against the two for highlights: go to, edit and
                    // delete, each passed to onNoteOption with the note.
                    NotesItem.INSTANCE -> items(notes) { item ->
                        val color = MaterialTheme.colorScheme.onSurface.value.toLong()
                        val goTo = GoToNote(color, stringResource(R.string.annotation_go_to_label))
                        // Edit and delete carry an icon resource, and go-to carries none.
                        val edit = EditNote(color, R.drawable.ic_edit_16, stringResource(R.string.note_dialog_title_edit))
                        val delete = DeleteNote(color, R.drawable.ic_delete_16, stringResource(R.string.note_delete))
                        AnnotationRow(item.text, item.page, { onNoteOption(goTo, item) }, listOf(
                            goTo.name to { onNoteOption(goTo, item) },
                            edit.name to { onNoteOption(edit, item) },
                            delete.name to { onNoteOption(delete, item) },
                        ))
                    }
                    else -> items(bookmarks) { item ->
                        AnnotationRow(item.customPhrase?.ifEmpty { null } ?: item.phrase, item.page, { onBookmarkOption(MoveToBookmark, item) }, listOf(
                            stringResource(R.string.bookmark_goto) to { onBookmarkOption(MoveToBookmark, item) },
                            stringResource(R.string.bookmark_edit) to { onBookmarkOption(OpenBookmarkMenu, item) },
                            stringResource(R.string.bookmark_delete) to { onBookmarkOption(RemoveBookmark, item) },
                        ))
                    }
                }
            }
        }
    }
    // Only a Compact width gets the bottom sheet; Medium and Expanded widths get the dialog.
    if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
        ModalBottomSheet(onDismissRequest = onDismiss) { content() }
    } else {
        // Both hosts report dismissal only through onDismiss, so the sheet closes when the caller
        // stops composing AnnotationsSheet.
        Dialog(onDismissRequest = onDismiss) {
            // The dialog is 480dp wide, the same as the list's height cap, with rounded corners.
            Surface(Modifier.width(480.dp), shape = RoundedCornerShape(16.dp)) { content() }
        }
    }
}

/** The sort order of the shown list: page number or last modified, and colour for highlights and notes alike. */
@Composable
private fun SortChoice(sortBy: ItemRef, selectedTab: SelectableItem, onSortBy: (ItemRef) -> Unit) {
    // The flag lives only while SortChoice stays in the composition, so the menu opens closed
    // again after the sheet is reopened.
    var expanded by remember { mutableStateOf(false) }
    // There are labels for all three orders; getValue throws NoSuchElementException for any other
    // ItemRef, so a new order needs a label here.
    val labels = mapOf(
        ItemRef.PAGE_NUMBER to stringResource(R.string.bookmark_sort_by_page_number),
        ItemRef.LAST_MODIFIED to stringResource(R.string.bookmark_sort_by_last_modified),
        ItemRef.COLOR to stringResource(R.string.annotation_color_label),
    )
    // The menu's pick is mapped back to ItemRef: SortByPageNumber gives PAGE_NUMBER, SortByColor
    // gives COLOR, and anything else gives LAST_MODIFIED; the menu's dismiss lambda clears
    // expanded.
    Box(Modifier.padding(horizontal = 8.dp)) {
        // The button shows the current order's label, and a tap only opens the menu.
        TextButton(onClick = { expanded = true }) { Text(labels.getValue(sortBy)) }
        // The first commit's sort menu: bookmarks sort by page or date, highlights and notes also by colour.
        if (expanded) app.reader.ui.ComposeUiHelpers.SortMenu(null, 0L, sortBy, selectedTab, { option: Any? ->
            onSortBy(when (option) { is SortByPageNumber -> ItemRef.PAGE_NUMBER; is SortByColor -> ItemRef.COLOR; else -> ItemRef.LAST_MODIFIED })
        }, { expanded = false }, currentComposer, 0)
    }
}

/** One entry: its text and page; a tap runs [onClick], the dots open [actions]. */
@Composable
private fun AnnotationRow(text: String, page: Int, onClick: () -> Unit, actions: List<Pair<String, () -> Unit>>) {
    // Each row keeps its own menu flag, so opening one row's menu leaves the others closed.
    var expanded by remember { mutableStateOf(false) }
    // The whole row is clickable, but the dots button inside it takes its own taps, so a press on
    // the dots opens the menu instead of running onClick.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the text all of the width the button does not use, which keeps the dots
        // at the row's end.
        Column(Modifier.weight(1f)) {
            // Long excerpts are cut off after three lines.
            Text(text, maxLines = 3, style = MaterialTheme.typography.bodyMedium)
            // The page is shown as the plain number.
            Text(page.toString(), style = MaterialTheme.typography.labelSmall)
        }
        Box {
            IconButton(onClick = { expanded = true }) {
                Icon(painterResource(R.drawable.ic_dots_24), contentDescription = null)
            }
            // The menu is anchored to the Box around the dots button, so it opens next to that
            // button.
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                // Each item closes the menu before running its action, so the menu is already
                // hidden if the action leaves the screen or removes this row.
                actions.forEach { (label, action) ->
                    DropdownMenuItem(text = { Text(label) }, onClick = {
                        expanded = false
                        action()
                    })
                }
            }
        }
    }
}
