/*
 * Bundles the highlight, note and bookmark lists with each list's sort choice, the selected
 * annotation tab, note-managing state and bookmark flags. Every field also appears in
 * `BookReaderState` under the same name and type.
 */
package app.reader.state2

import app.compose.lambda.ItemRef
import annotations.SelectableItem
import app.bookmark2.BookmarkItem
import app.notes.NoteItem as NoteEntity
import app.reader6.HighlightItem as HighlightEntity
import notes.ManageNoteState

data class AnnotationsState(
	val highlights: List<HighlightEntity>, val notes: List<NoteEntity>,
	val bookMarks: List<BookmarkItem>,
	val selectedSortByHighlight: ItemRef,
	val selectedSortByBookmarks: ItemRef,
	val selectedSortByNotes: ItemRef,
	val selectedAnnotationMenuTab: SelectableItem,
	val manageNote: ManageNoteState?,
	val candidateToEditBookMark: BookmarkItem?, val isBookmarkOnPage: Boolean,
	val activeBookmark: BookmarkItem?,
)
