package app.reader3

import app.bookmark2.BookmarkItem
import app.bookmarkcollection.BookmarkCollectionRepository
import app.compose.lambda.ItemRef
import app.compose.lambda.NotesItem
import app.highlightcollection.HighlightCollectionRepository
import app.notecollection.NoteCollectionRepository
import app.database2.ParserResult
import app.database2.Scheduler
import app.database2.ThemeSettings
import app.db.DbManager
import app.deeplink.UiHelpers
import app.notes.NoteItem
import app.reader.NoArgActionRef
import app.reader.ReaderActionDispatcher
import app.reader.ReaderViewModelBinder
import app.reader.StateAction
import app.reader.state2.AnnotationsState
import app.reader6.HighlightItem
import app.util2.SortComparator
import app.sorting.SortComparatorWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.settings.Settings

internal class AnnotationStore(
  private val bookmarkRepository: Scheduler,
  private val highlightRepository: ParserResult,
  private val noteRepository: ThemeSettings,
  private val bookmarkCollectionRepository: BookmarkCollectionRepository,
  private val highlightCollectionRepository: HighlightCollectionRepository,
  private val noteCollectionRepository: NoteCollectionRepository,
  private val settings: Settings,
  private val currentIdProvider: StateAction,
  private val selectionProvider: StateAction,
  private val sortOrderProvider: ReaderViewModelBinder,
  private val filterProvider: NoArgActionRef,
  private val exportProvider: ReaderActionDispatcher
) {
  /**
   * Starts with empty lists and all three sort orders set to PAGE_NUMBER.
   */
  public val state: MutableStateFlow<AnnotationsState> = MutableStateFlow(AnnotationsState(emptyList(),
      emptyList(), emptyList(), ItemRef.PAGE_NUMBER, ItemRef.PAGE_NUMBER, ItemRef.PAGE_NUMBER,
      NotesItem.INSTANCE, null, null, false, null))
  
  /**
   * Read-only view for observers. Writes go through state.
   */
  public val stateFlow: StateFlow<AnnotationsState> = this.state.asStateFlow()
  
  public var job: Job? = null
  
  public fun clearState() {
      // Resets only manageNote. Every other field is kept.
      state.update({ it.copy(manageNote = null) })
  }
  
  public fun saveBookmark(bookmarkItem: BookmarkItem) {
      // Without a current id this does nothing, including the state reset below.
      val id = currentIdProvider.invoke() as String? ?: return
      val entity = UiHelpers.toRenderSettings(bookmarkItem, id)
      val coll = bookmarkCollectionRepository.getCollection()
      // Only a document already found in the collection is saved. If the lookup returns null,
      // nothing is written.
      val doc = DbManager.getDocument(coll, entity.bookmarkId)
      if (doc != null) {
          coll.save(doc)
      }
      // Runs whether or not a document was found and saved.
      state.update({ it.copy(isBookmarkOnPage = false, activeBookmark = null) })
  }
  
  public companion object {
    /**
     * Each sort returns a new list from the stable sortedWith, so the caller's list is left
     * unchanged.
     */
    public fun sortBookmarks(bookmarks: List<BookmarkItem>, sortRef: ItemRef): List<BookmarkItem> {
      when (sortRef) { ItemRef.PAGE_NUMBER -> { return bookmarks.sortedWith(SortComparator(10))
       }
      ItemRef.LAST_MODIFIED -> { return bookmarks.sortedWith(SortComparator(11))
       }
      // COLOR keeps the incoming order for bookmarks, unlike highlights and notes, which
      // sort for every choice.
      ItemRef.COLOR -> { return bookmarks } }
    }
    
    public fun sortHighlights(highlights: List<HighlightItem>, sortRef: ItemRef): List<HighlightItem> {
      // For PAGE_NUMBER, the base comparator is wrapped in SortComparatorWrapper with 3.
      // LAST_MODIFIED and COLOR use plain comparators.
      when (sortRef) { ItemRef.PAGE_NUMBER -> { return highlights.sortedWith(SortComparatorWrapper(SortComparator(12), 3))
       }
      ItemRef.LAST_MODIFIED -> { return highlights.sortedWith(SortComparator(14))
       }
      ItemRef.COLOR -> { return highlights.sortedWith(SortComparator(13)) } }
    }
    
    public fun sortNotes(notes: List<NoteItem>, sortRef: ItemRef): List<NoteItem> {
      // Same layout as sortHighlights: only PAGE_NUMBER wraps its comparator, here with 4.
      when (sortRef) { ItemRef.PAGE_NUMBER -> { return notes.sortedWith(SortComparatorWrapper(SortComparator(15), 4))
       }
      ItemRef.LAST_MODIFIED -> { return notes.sortedWith(SortComparator(17))
       }
      ItemRef.COLOR -> { return notes.sortedWith(SortComparator(16)) } }
    }
  }
}
