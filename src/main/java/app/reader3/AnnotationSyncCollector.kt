/*
 * Turns stored bookmarks, highlights or notes into UI items, writes them sorted into the
 * AnnotationStore state, then signals the upstream collector with Unit. The list type is chosen
 * only by branch, so the emitted value must be a list of the matching model, or the cast fails
 * when an element is read.
 */
package app.reader3

import app.bookmark2.BookmarkItem
import app.compose.lambda.HighlightColor
import app.locator.UriUtils
import app.model2.Bookmark
import app.model2.Highlight
import app.model2.Note
import app.notes.NoteItem
import app.reader6.HighlightItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Maps one annotation list (0: bookmarks, 1: highlights, else: notes) into the store's state,
// sorted by the sort order currently held in that state.
internal class AnnotationSyncCollector<T>(
  private val upstream: FlowCollector<Unit>,
  private val store: AnnotationStore,
  private val branch: Int
) : FlowCollector<T> {
  public override suspend fun emit(value: T) {
    when (branch) {
      // A null bookmarkId becomes an empty string, and the stored position is turned into locator
      // data.
      0 -> { val bmData = (value as List<Bookmark>).map({ data -> BookmarkItem(data.id, data.page,
          data.name, data.percentageInBook, data.customName, data.bookmarkedAt, UriUtils.toLocatorData(data.position),
          data.bookmarkId ?: "") }) 
          // The sort order is read from the same state snapshot inside update, so a sort change
          // made at the same moment is not overwritten by a stale order.
          store.state.update({ it.copy(bookMarks = AnnotationStore.sortBookmarks(bmData, it.selectedSortByBookmarks)) 
      }) 
      // upstream receives Unit only after the new list is in the state.
      upstream.emit(Unit) }
      1 -> { 
      val hlData = (value as List<Highlight>).map({ data -> HighlightItem(data.highlightId ?: "", UriUtils.toLocatorData(data.position), data.modifiedAt,
          data.text, HighlightColor.Companion.fromId(data.colorId), data.percentageInBook, data.page) }) 
          
          store.state.update({ it.copy(highlights = AnnotationStore.sortHighlights(hlData, it.selectedSortByHighlight)) 
      }) 
      upstream.emit(Unit) }
      else -> { val nData = (value as List<Note>).map({ data ->
          NoteItem(data.noteId ?: "", UriUtils.toLocatorData(data.position), data.modifiedAt,
          data.textNote, HighlightColor.Companion.fromId(data.colorId),
          data.percentageInBook, data.page, data.selectedText) }) 
          store.state.update({ it.copy(notes = AnnotationStore.sortNotes(nData, it.selectedSortByNotes)) 
      }) 
      upstream.emit(Unit) }
    }
  }
}
