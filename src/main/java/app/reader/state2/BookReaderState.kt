/*
 * Gathers the whole reader screen into one immutable value. It covers the slider, progress, menus,
 * annotations, table of contents, settings, search, errors, navigation and reading position. It
 * repeats every field of `AnnotationsState` and `BookLoadState` under the same names. Being a data
 * class, an updated state is made with `copy` rather than by mutation.
 */
package app.reader.state2

import app.compose.lambda.ItemRef
import annotations.SelectableItem
import app.bookmark2.BookmarkItem
import app.chapters.Chapter as ChapterItem2
import app.notes.NoteItem as NoteEntity
import app.reader6.HighlightItem as HighlightEntity
import menu.ReaderMenu
import app.model.FileState
import app.model.Publication2
import notes.ManageNoteState
import publication.ContentDocumentLayout
import toc.TocTab
import app.ui3.UiHelpers as NavigationEvent

data class BookReaderState @JvmOverloads constructor(
	val sliderState: SliderState,
	val openedFileFormat: FileState?,
	val fileStateStatus: BookStatus, //book status
	val pageProgressInfo: PageProgressInfo,
	val readerMenuSelected: ReaderMenu?,
	val openedPublication: Publication2?,
	val bookMarks: List<BookmarkItem>,
	val highlights: List<HighlightEntity>, val toc: List<ChapterItem2>,
	val notes: List<NoteEntity>, val selectedSortByBookmarks: ItemRef,
	val selectedSortByHighlight: ItemRef, val selectedSortByNotes: ItemRef,
	val manageNote: ManageNoteState?,
	val selectedAnnotationMenuTab: SelectableItem,
	val selectedTocTab: TocTab, val readerSettingsUi: ReaderSettingsUi,
	val isBookmarkOnPage: Boolean, val readerReadyToShow: Boolean,
	val searchState: SearchState, val contentDocumentLayout: ContentDocumentLayout?,
	val readerSettingsPanelVisibility: Boolean, val activeBookmark: BookmarkItem?,
	val candidateToEditBookMark: BookmarkItem?,
	val accessibilitySettingsUi: AccessibilitySettingsState, val errorDialogState: ErrorDialogState?,
	val navigationEvent: NavigationEvent,
	val position: ReadingPosition = ReadingPosition(),
)
