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
import android.support.v4.media.session.LocatorJson
import app.chapters.Chapter
import app.model2.Bookmark
import app.model2.Highlight
import app.model2.Note
import kotlinx.coroutines.launch
import app.reader.state2.PageProgressInfo
import documents.findDocumentById
import java.time.Instant

internal class AnnotationStore(
  internal val bookmarkRepository: Scheduler,
  internal val highlightRepository: ParserResult,
  internal val noteRepository: ThemeSettings,
  private val bookmarkCollectionRepository: BookmarkCollectionRepository,
  private val highlightCollectionRepository: HighlightCollectionRepository,
  private val noteCollectionRepository: NoteCollectionRepository,
  internal val settings: Settings,
  internal val currentIdProvider: StateAction,
  internal val pageProgressProvider: StateAction,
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

  /** The annotation state, under the name the menu actions read it by. */
  internal val annotationsState: MutableStateFlow<AnnotationsState> get() = state

  /** The scope the store's work runs in (the reader's view-model scope). */
  internal val scope: Settings get() = settings

  /** Gives the hash of the opened book file, or null while no file is open. */
  internal val bookIdProvider: StateAction get() = currentIdProvider

  /** The synced note collection, where a note is looked up and deleted. */
  internal val annotationRepository: NoteCollectionRepository get() = noteCollectionRepository

  /**
   * Deletes the bookmark's document from the synced bookmark collection; the collection's change
   * listener then removes it from the local database. A bookmark with no stored document is left
   * as it is.
   */
  public fun removeBookmark(bookmarkItem: BookmarkItem) {
      val collection = bookmarkCollectionRepository.getCollection()
      val document = findDocumentById(collection, bookmarkItem.bookmarkId) ?: return
      collection.delete(document)
  }

  /**
   * Bookmarks the start of [chapter] under its title in the opened book, on the [page] that the
   * reader's page mapping gives its locator. Nothing is stored when no book is open or the chapter
   * has no locator.
   */
  public suspend fun bookmarkChapter(chapter: Chapter, page: Int) {
      val id = currentIdProvider.invoke() as String? ?: return
      val locator = chapter.locator?.locator ?: return
      bookmarkCollectionRepository.pushBookmark(
          Bookmark(chapter.percentageInBook, page, null, chapter.title, null, id,
              LocatorJson.serialize(locator), Instant.now())
      )
  }
  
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
          scope.launch { bookmarkCollectionRepository.pushBookmarkUpdate(entity) }
      }
      // Runs whether or not a document was found and saved.
      state.update({ it.copy(isBookmarkOnPage = false, activeBookmark = null) })
  }
  
  /** Records whether the shown page holds a bookmark, and which one. */
  public fun onBookmarkOnPage(isBookmarkOnPage: Boolean, bookmark: BookmarkItem?) {
      state.update { it.copy(isBookmarkOnPage = isBookmarkOnPage, activeBookmark = bookmark) }
  }

  /** Adds [bookmarkItem] to the opened book's synced bookmarks; with no book open nothing is stored. */
  public fun onAddBookmark(bookmarkItem: BookmarkItem) {
      val id = currentIdProvider.invoke() as String? ?: return
      scope.launch { bookmarkCollectionRepository.pushBookmark(UiHelpers.toRenderSettings(bookmarkItem, id)) }
  }

  /**
   * Stores [highlight] in the opened book's synced highlights: a new one is added, on the page shown
   * when it has no page yet (a text selection's), a stored one gets its colour changed.
   */
  public fun upsertHighlight(highlight: HighlightItem) {
      val id = currentIdProvider.invoke() as String? ?: return
      val progress = pageProgressProvider.invoke() as PageProgressInfo
      val new = highlight.page == 0
      scope.launch {
          highlightCollectionRepository.uploadHighlight(
              Highlight(0L, if (new) progress.pageInBook else highlight.page,
                  if (new) progress.percentageInBook else highlight.percentageInBook, highlight.annotationId.ifEmpty { null },
                  highlight.highlightColor.index, highlight.text, id, LocatorJson.serialize(highlight.locatorData),
                  Instant.now())
          )
      }
  }

  /** Deletes the highlight's document from the synced highlights; an unknown one is left as it is. */
  public fun removeHighlight(highlight: HighlightItem) {
      val collection = highlightCollectionRepository.getCollection()
      val document = findDocumentById(collection, highlight.annotationId) ?: return
      collection.delete(document)
  }

  /** Stores [note] in the synced notes, adding it or updating the stored note with its id. */
  public fun upsertNote(note: Note) {
      scope.launch { noteCollectionRepository.upsertNote(note) }
  }

  /** Deletes the note's document from the synced notes; an unknown one is left as it is. */
  public fun deleteNote(noteItem: NoteItem) {
      val collection = noteCollectionRepository.getCollection()
      val document = findDocumentById(collection, noteItem.annotationId) ?: return
      collection.delete(document)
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
