package readerui

import app.bookmark2.BookmarkItem as Bookmark
import app.bookmarkmenu.BookmarkMenu
import app.compose.lambda.SelectableItem as AnnotationMenuTab
import app.chapters.SelectableItem as TocTab
import app.locator.SimpleLocatorData
import app.notes.BaseItem as NoteMenu
import app.notes.NoteItem
import app.notes.PrepareNote
import app.reader.annotation.HighlightOption
import app.reader.state2.SearchStatus
import app.reader6.HighlightItem
import app.readermenu.ReaderMenuAction
import notes.ManageNoteState
import routing.NavigationHandler

/** What the reader screen's parts can ask of the book reader view model, in one value. */
data class ReaderActions(
    val onCloseReader: () -> Unit,
    val onGoToLocator: (SimpleLocatorData) -> Unit,
    val onCloseReaderOnError: () -> Unit,
    val onBrightnessChanged: (Float) -> Unit,
    val onSliderPosition: (Float) -> Unit,
    val onMenuClick: (ReaderMenuAction) -> Unit,
    val onBookmarkMenuClick: (BookmarkMenu, Bookmark) -> Unit,
    val onUpsertHighlight: (HighlightItem) -> Unit,
    val onUpdateHighlight: (HighlightItem) -> Unit,
    val onRemoveHighlight: (HighlightItem) -> Unit,
    val onAddNote: (PrepareNote) -> Unit,
    val onEditNote: (NoteItem) -> Unit,
    val onDeleteNote: (NoteItem) -> Unit,
    val onManageNote: (ManageNoteState) -> Unit,
    val onClearManageNote: () -> Unit,
    val onSearchResult: (SearchStatus) -> Unit,
    val onNextSearchItem: () -> Unit,
    val onPrevSearchItem: () -> Unit,
    val onClearSearch: () -> Unit,
    val onSearchClick: () -> Unit,
    val onToggleSettingsPanel: () -> Unit,
    val onCopyText: (String) -> Unit,
    val canShareText: () -> Boolean,
    val canCopyText: () -> Boolean,
    val onMouseClick: (Float, Float, Int) -> Unit,
    val onBookMarkOption: (BookmarkMenu, Bookmark) -> Unit,
    val onNoteOption: (NoteMenu, NoteItem) -> Unit,
    val onHighlightOption: (HighlightOption, HighlightItem) -> Unit,
    val onDismissError: () -> Unit,
    val menuNavigation: NavigationHandler,
    /** Opens the book again after an error that can be retried. */
    val onReload: () -> Unit = {},
    /** Picks the annotations panel's tab (bookmarks, highlights or notes). */
    val onAnnotationTab: (AnnotationMenuTab) -> Unit = {},
    /** Picks the contents panel's tab (chapters or about the book). */
    val onTocTab: (TocTab) -> Unit = {},
)
