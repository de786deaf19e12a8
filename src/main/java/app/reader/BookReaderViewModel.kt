package app.reader

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.accessibility.AccessibilitySettingsRepository
import app.bookmarkcollection.BookmarkCollectionRepository
import app.bookmarkmenu.BookmarkMenu
import app.bookmarkmenu.MoveToBookmark
import app.bookmarkmenu.OpenBookmarkMenu
import app.bookmarkmenu.RemoveBookmark
import app.bookmark2.BookmarkItem as Bookmark
import app.chaptermenu.BookmarkChapter
import app.chaptermenu.ChapterMenu
import app.chaptermenu.MoveToChapter
import app.copy.CopyTextWithRightsCheckUseCase
import app.crash.CrashReporter
import documents.findDocumentById
import app.deeplink.PendingDeepLinkHolder
import app.devicesettings.DeviceSettingRepository
import app.highlightcollection.HighlightCollectionRepository
import app.navigator.ReaderNavigator
import app.notecollection.NoteCollectionRepository
import app.notecollection.NoteCollectionRepositoryImpl
import app.notes.DeleteNote
import app.notes.GoToNote as MoveToNote
import app.notes.NoteItem
import app.notes.BaseItem as NoteMenu
import app.notes.EditNote as OpenNote
import app.notes.EditMode as SelectedNote
import app.publication.PublicationRepository
import app.publication.errors.ErrorMessage
import app.publication.errors.ResourceText
import app.reader3.AnnotationStore
import app.reader3.BookReaderFlow
import app.reader.controller.SettingsController
import app.reader.state2.BookReaderState
import app.reader.annotation.DeleteHighlight
import app.reader.annotation.GoToHighlight
import app.reader.annotation.HighlightOption
import app.reader6.HighlightItem
import app.chapters.ChaptersItem
import app.reader.state2.AnnotationsState
import app.reader.state2.BookLoadState
import app.reader.state2.DynamicMessage
import app.reader.state2.Idle
import app.reader.state2.NavigationState
import app.reader.state2.PageProgressInfo
import app.reader.state2.ReadingPosition
import app.reader.state2.ReaderSettingsFullState
import app.reader.state2.ReaderUiState
import app.reader.state2.ResourceString
import app.reader.state2.SliderState
import app.reader.state2.ErrorDialogState
import app.reader.state2.SearchState
import app.readerdata.Chapter
import app.reader6.ReaderRepository
import app.reader.intent.ResetIntent
import app.readermenu.ReaderMenuAction
import app.readerstate.ReaderStateRepository
import app.repository.BookmarkRepository
import app.repository.BrightnessPreferences
import app.repository.HighlightRepository
import app.repository.NoteRepository
import app.repository.ReaderSettingsRepository
import app.search3.SearchItem
import android.support.v4.media.session.LocatorJson
import app.chapters.AboutBookItem
import app.model2.Note
import app.notes.PrepareNote
import app.reader.state2.SearchCompleted
import app.reader.state2.SearchStatus
import notes.ManageNoteState
import java.time.Instant
import java.time.temporal.ChronoUnit
import app.session.ReadingSessionTokenProvider
import app.settingscollection.ReaderSettingsCollectionRepository
import app.tutorial.TutorialRepository
import app.volume.VolumeNavigationEventObserver
import app.locator.SimpleLocatorData
import app.locator.b_2
import app.publication.errors.NoCopyError
import app.publication.errors.TextTooLongError
import app.reader7.PageTurnCommand
import readerevents.PrimaryEvent
import readerevents.SecondaryEvent
import kotlinx.coroutines.Job
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.evderio.reader.app.R
import com.evderio.reader.book_reader_presentation.navigation.BookReaderNavigation
import app.model.FileState
import com.evderio.reader.readium.domain.errors.NonRetryableError
import com.evderio.reader.readium.domain.errors.UserError
import jn.n1_2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.Color
import app.compose.lambda.BookmarksItem
import app.compose.lambda.HighlightsItem
import app.compose.lambda.ItemRef
import app.compose.lambda.NotesItem
import app.compose.lambda.SelectableItem as AnnotationMenuTab
import app.chapters.SelectableItem as TocTab
import app.deeplink.UiHelpers
import app.reader.state2.ReaderSettingsUi
import app.reader.state2.SearchEmpty
import app.reader.state2.SearchMismatch
import app.reader6.BoldOff
import app.reader6.BoldOn
import app.reader6.Custom
import app.reader6.ModifierSpec
import app.reader6.SelectedColor
import app.reader6.UndefinedColor
import settings.FontType
import settings.ReaderDirection
import settings.ReaderRotation

/**
 * Lint flags the Context held in a ViewModel field; the warning is suppressed for this class.
 */
@SuppressLint("StaticFieldLeak")
class BookReaderViewModel(
    @JvmField internal val context: Context,
    internal val readerStateRepository: ReaderStateRepository,
    private val readerRepository: ReaderRepository,
    internal val publicationRepository: PublicationRepository,
    private val bookmarkCollectionRepository: BookmarkCollectionRepository,
    private val highlightCollectionRepository: HighlightCollectionRepository,
    private val noteCollectionRepository: NoteCollectionRepository,
    private val bookmarkRepository: BookmarkRepository,
    private val highlightRepository: HighlightRepository,
    private val noteRepository: NoteRepository,
    private val readerSettingsRepository: ReaderSettingsRepository,
    private val readerSettingsCollectionRepository: ReaderSettingsCollectionRepository,
    private val volumeNavigationEventObserver: VolumeNavigationEventObserver,
    private val deviceSettingRepository: DeviceSettingRepository,
    private val accessibilitySettingsRepository: AccessibilitySettingsRepository,
    private val tutorialRepository: TutorialRepository,
    internal val copyTextWithRightsCheckUseCase: CopyTextWithRightsCheckUseCase,
    private val readingSessionTokenProvider: ReadingSessionTokenProvider,
    private val brightnessPreferences: BrightnessPreferences,
    private val crashReporter: CrashReporter,
    private val pendingDeepLinkHolder: PendingDeepLinkHolder,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 5)

    /**
     * Holds up to 5 undelivered side effects; send suspends once full. Each item reaches one
     * collector only.
     */
    @JvmField
    val sideEffects = Channel<BookReaderContract.SideEffect>(5)
    /**
     * Each access wraps the same channel, so collectors split items rather than all seeing each
     * one.
     */
    val sideEffect: Flow<BookReaderContract.SideEffect>
        get() = sideEffects.receiveAsFlow()

    @JvmField
    val contentState = MutableStateFlow(
        NavigationState(SliderState(0f, 0f), PageProgressInfo(), emptyList(), ChaptersItem.INSTANCE)
    )
    @JvmField
    val searchState = MutableStateFlow(SearchState())

    @JvmField
    val menuState = MutableStateFlow(ReaderUiState(null, false, null, Idle.INSTANCE))
    /**
     * Reading either lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var readingSystemEngine: ReadingSystemEngine

    lateinit var readerView: ReaderView

    /**
     * Stays null until a navigator is attached; every call through it uses ?., so navigation and
     * range lookups do nothing while it is null.
     */
    internal var navigator: ReaderNavigator? = null

    /**
     * The book id comes from the navigation route, so the saved state must decode as
     * BookReaderNavigation or construction fails.
     */
    @JvmField
    internal val locatorController = BookReaderFlow(
        readerStateRepository,
        readerRepository,
        publicationRepository,
        readingSessionTokenProvider,
        tutorialRepository,
        StateAction(this, 0),
        crashReporter,
        savedStateHandle.toRoute<BookReaderNavigation>().hashFile,
        viewModelScope,
        StateAction(this, 4),
        ReaderViewModelBinder(1, this, BookReaderViewModel::class.java, "showOpenError",
            "showOpenError(Lapp/publication/errors/ErrorMessage;)V", 0, 1),
        ReaderActionDispatcher(this, 0),
        ReaderViewModelBinder(1, this, BookReaderViewModel::class.java, "onFileStateReady",
            "onFileStateReady(Lapp/model/FileState;)V", 0, 2)
    )

    internal val settingsController = SettingsController(
        readerSettingsRepository = readerSettingsRepository,
        readerSettingsCollectionRepository = readerSettingsCollectionRepository,
        brightnessPreferences = brightnessPreferences,
        accessibilitySettingsRepository = accessibilitySettingsRepository,
        deviceSettingRepository = deviceSettingRepository,
        coroutineScope = viewModelScope
    )

    internal val annotationController = AnnotationStore(
        bookmarkRepository,
        highlightRepository,
        noteRepository,
        bookmarkCollectionRepository,
        highlightCollectionRepository,
        noteCollectionRepository,
        viewModelScope,
        StateAction(this, 2),
        StateAction(this, 3),
        ReaderViewModelBinder(1, this, BookReaderViewModel::class.java, "goToLocator",
            "goToLocator(Lapp/locator/SimpleLocatorData;)V", 0, 0),
        NoArgActionRef(0, this, BookReaderViewModel::class.java, "dismissMenu", "dismissMenu()V", 0, 25),
        ReaderActionDispatcher(this, 1),
    )

    /**
     * This initializer reads the three controllers eagerly, so it must stay below their
     * declarations; above them it would read null fields.
     */
    val uiState = combine(
        locatorController.readOnlyState,
        settingsController.uiState,
        annotationController.stateFlow,
        combine(contentState, searchState, menuState, ::Triple)
    ) { loadState: BookLoadState, settingsState: ReaderSettingsFullState, annotationsState: AnnotationsState,
        (navigationState, searchState, readerUiState) ->
        bookReaderState(loadState, settingsState, annotationsState, navigationState, searchState, readerUiState)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = bookReaderState(
            locatorController.state.value,
            settingsController.uiState.value,
            annotationController.state.value,
            contentState.value,
            searchState.value,
            menuState.value
        )
    )

    /** The screen's state, put together from the states of the loader, settings, annotations and panels. */
    private fun bookReaderState(
        loadState: BookLoadState,
        settingsState: ReaderSettingsFullState,
        annotationsState: AnnotationsState,
        navigationState: NavigationState,
        searchState: SearchState,
        readerUiState: ReaderUiState
    ) = BookReaderState(
        navigationState.sliderState, loadState.openedFileFormat, loadState.fileStateStatus,
        navigationState.pageProgressInfo, readerUiState.readerMenuSelected, loadState.openedPublication,
        annotationsState.bookMarks, annotationsState.highlights, navigationState.toc, annotationsState.notes,
        annotationsState.selectedSortByBookmarks, annotationsState.selectedSortByHighlight,
        annotationsState.selectedSortByNotes, annotationsState.manageNote, annotationsState.selectedAnnotationMenuTab,
        navigationState.selectedTocTab, settingsState.readerSettingsUi, annotationsState.isBookmarkOnPage,
        loadState.readerReadyToShow, searchState, loadState.contentDocumentLayout,
        readerUiState.readerSettingsPanelVisibility, annotationsState.activeBookmark,
        annotationsState.candidateToEditBookMark, settingsState.accessibilitySettingsUi,
        readerUiState.errorDialogState, readerUiState.navigationEvent, navigationState.position
    )

    /**
     * Runs after every property initializer above, so the controllers and state flows already
     * exist here.
     */
    init {
        Log.d("BookReaderVM", "init: ViewModel CREATED")
        // Loading is tied to viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch { locatorController.loadBook() }
        // A pending deep link takes the user away from the reader
        pendingDeepLinkHolder.pendingDeepLink
            .onEach { onCloseReader() }
            .launchIn(viewModelScope)
    }

    internal fun goToLocator(locator: SimpleLocatorData) {
        viewModelScope.launch { navigator?.goTo(locator = locator) }
    }

    /**
     * The selection is recorded before navigating, so it is set even when no navigator is attached
     * yet.
     */
    fun onSearchResultSelected(searchItem: SearchItem) {
        searchState.update { currentState ->
            currentState.copy(currentSearchItem = searchItem)
        }
        goToLocator(searchItem.locatorData)
    }

    /**
     * Only errors that are not NonRetryableError keep the reader open when the dialog is
     * dismissed. Errors of type n1_2 show a fixed string resource instead of the error's own text.
     */
    private fun handleError(userError: UserError) {
        menuState.update {
            it.copy(
                errorDialogState = ErrorDialogState(
                    descriptionContent = when (userError.error) {
                        is n1_2 -> ResourceString(R.string.reader_open_book_lcp_error_description)
                        is NonRetryableError -> DynamicMessage(userError)
                        else -> DynamicMessage(userError)
                    },
                    shouldCloseReaderOnDismiss = userError.error is NonRetryableError,
                    titleResId = null
                )
            )
        }
    }

    /**
     * Shows a book that could not be opened in the same error dialog as [handleError]; a message
     * given as plain text, which has no string resource, shows the generic open error instead.
     */
    fun showOpenError(errorMessage: ErrorMessage) {
        val text = errorMessage.text as? ResourceText
        handleError(
            UserError(
                text?.resId ?: R.string.publication_error_unexpected, text?.quantity,
                text?.args?.let { arrayOf<Any?>(*it) } ?: emptyArray(), errorMessage.cause
            )
        )
    }

    /**
     * A reset is the reload that a retryable error offers: the error dialog closes and the book
     * is opened again from its known file.
     */
    fun handleIntent(intent: ResetIntent) {
        menuState.update { it.copy(errorDialogState = null) }
        locatorController.reopenBook()
    }

    internal fun onFileStateReady(fileState: FileState) {
        locatorController.state.update {
            it.copy(
                openedFileFormat = fileState
            )
        }
    }

    fun onBookmarkMenuAction(menu: BookmarkMenu, item: Bookmark) {
        when (menu) {
            is RemoveBookmark -> annotationController.removeBookmark(item)

            is OpenBookmarkMenu -> annotationController.state.update {
                it.copy(candidateToEditBookMark = item)
            }

            is MoveToBookmark -> {
                // The menu is hidden before navigating so it is closed whenever the jump lands.
                dismissMenu()
                goToLocator(item.locatorData)
            }
        }
    }

    /**
     * The in-memory setting changes at once; persisting runs in the background and is cancelled
     * with the ViewModel's scope if still pending.
     */
    fun setBrightness(brightness: Float) {
        settingsController.state.update {
            it.copy(readerSettingsUi = it.readerSettingsUi.copy(brightness = brightness))
        }
        settingsController.coroutineScope.launch {
            settingsController.saveBrightness(brightness)
        }
    }

    /**
     * Replaces the whole search state, so the selected item and any other fields reset to their
     * defaults, not just the open flag.
     */
    fun clearSearch() {
        searchState.update {
            SearchState()
        }
    }

    /**
     * Also triggered by every pending deep link, so each emission sends its own Back navigation.
     */
    fun onCloseReader() {
        Log.d("BookReaderVM", "onCloseReader: closing and navigating back")
        viewModelScope.launch {
            // The reset finishes before Back is sent, so reader state is cleared before the screen
            // is left.
            readerStateRepository.resetState()
            sideEffects.send(
                BookReaderContract.SideEffect.Navigate(
                    destination = BookReaderContract.NavigationDestination.Back
                )
            )
        }
    }

    fun onChapterMenuAction(menu: ChapterMenu, item: Chapter) {
        when (menu) {
            is BookmarkChapter -> viewModelScope.launch {
                annotationController.bookmarkChapter(item, item.locator?.locator?.let { navigator?.pageLocator?.pageOf(it) } ?: 0)
            }

            is MoveToChapter -> {
                dismissMenu()
                item.locator?.locator?.let(::goToLocator)
            }
        }
    }

    fun showMenu(readerMenuAction: ReaderMenuAction) {
        menuState.update { currentState ->
            currentState.copy(readerMenuSelected = readerMenuAction)
        }
    }

    /**
     * Clears only the selected menu; readerSettingsPanelVisibility is left unchanged.
     */
    fun dismissMenu() = menuState.update {
        it.copy(readerMenuSelected = null)
    }

    fun onNoteMenuAction(menu: NoteMenu, item: NoteItem) {
        when (menu) {
            is DeleteNote -> {
                val repository = noteCollectionRepository as NoteCollectionRepositoryImpl
                val collection = repository.getCollection()
                val document = findDocumentById(collection, item.annotationId)
                if (document != null) {
                    collection.delete(document)
                }
            }

            is OpenNote -> annotationController.state.update {
                it.copy(manageNote = SelectedNote(item))
            }

            is MoveToNote -> {
                dismissMenu()
                goToLocator(item.locatorData)
            }
        }
    }

    /**
     * The menu of a highlight: deleting removes its document from the highlight collection, going
     * to it hides the menu first, as the note and bookmark menus do.
     */
    fun onTocMenuAction(menu: HighlightOption, item: HighlightItem) {
        when (menu) {
            is DeleteHighlight -> {
                val collection = highlightCollectionRepository.getCollection()
                val document = findDocumentById(collection, item.annotationId)
                if (document != null) {
                    collection.delete(document)
                }
            }

            is GoToHighlight -> {
                dismissMenu()
                goToLocator(item.locatorData)
            }
        }
    }

    /**
     * Flips visibility independently of which menu is selected, so a hidden menu keeps its
     * readerMenuSelected value.
     */
    fun toggleMenuVisibility() {
        menuState.update { current ->
            current.copy(readerSettingsPanelVisibility = !current.readerSettingsPanelVisibility)
        }
    }

    /** The flow that opens the book, under the name its callbacks use. */
    internal val readerFlow: BookReaderFlow get() = locatorController

    /** Keeps the navigator's bookmark findings and stores the bookmarks it adds. */
    internal val bookmarkManager: AnnotationStore get() = annotationController

    /** Keeps the opened book's annotation lists, as the file's annotation streams fill them. */
    internal val annotationSync: AnnotationStore get() = annotationController

    /** The reader's one-off events, as the screen collects them. */
    val events: Flow<Any> get() = _events

    /** The slider's range: the book's page count; the slider keeps its position. */
    fun onReaderInitRangeTo(pages: Float) {
        contentState.update { it.copy(sliderState = SliderState(it.sliderState.position, pages)) }
    }

    /**
     * The progress of the page shown. Null progress switches the contents panel to the about-book
     * tab and keeps a progress that names only the book.
     */
    fun onPageProgressInfo(pageProgress: PageProgressInfo?) {
        contentState.update {
            val tocTab = if (pageProgress == null) AboutBookItem.INSTANCE else it.selectedTocTab
            val progress = pageProgress
                ?: PageProgressInfo(locatorController.state.value.openedPublication?.title ?: "")
            // The reader view has the new pages by now: the first one names the document shown.
            val page = if (::readerView.isInitialized) readerView.getVisiblePages().firstOrNull() else null
            val position = page?.let { ReadingPosition(it.readerDocumentIndexInSpine) } ?: it.position
            it.copy(pageProgressInfo = progress, selectedTocTab = tocTab, position = position)
        }
    }

    /** The page shown is at [locator], [progress] percent into the book (null while unknown): the file state keeps it. */
    fun onReaderPosition(locator: b_2, progress: Float?) {
        viewModelScope.launch { locatorController.savePosition(locator, progress) }
    }

    /** The book's table of contents, once the navigator has built it. */
    fun onChaptersGenerated(tableOfContent: List<Chapter>) {
        contentState.update { it.copy(toc = tableOfContent) }
    }

    /** The reader view has shown the book: the reader tutorial, if still due, follows. */
    fun onReaderReady() {
        viewModelScope.launch { locatorController.waitAndNotifyReady() }
    }

    fun onBrightnessChanged(brightness: Float) = setBrightness(brightness)

    fun onMenuClick(readerMenuAction: ReaderMenuAction) = showMenu(readerMenuAction)

    fun onBookmarkMenuClick(menu: BookmarkMenu, item: Bookmark) = onBookmarkMenuAction(menu, item)

    fun onBookMarkOption(menu: BookmarkMenu, item: Bookmark) = onBookmarkMenuAction(menu, item)

    fun onNoteOption(menu: NoteMenu, item: NoteItem) = onNoteMenuAction(menu, item)

    fun onHighlightOption(menu: HighlightOption, item: HighlightItem) = onTocMenuAction(menu, item)

    fun upsertHighlight(highlight: HighlightItem) = annotationController.upsertHighlight(highlight)

    fun onRemoveHighlight(highlight: HighlightItem) = annotationController.removeHighlight(highlight)

    /**
     * A new note on the opened book at the current page. Its id is the book id, a dash and the
     * full-precision time, its date the time to the second; with no book open nothing is stored.
     */
    fun addNote(prepareNote: PrepareNote) {
        val bookId = annotationController.bookIdProvider.invoke() as String? ?: return
        val progress = annotationController.pageProgressProvider.invoke() as PageProgressInfo
        val now = Instant.now()
        val createdAt = now.truncatedTo(ChronoUnit.SECONDS)
        annotationController.upsertNote(
            Note(prepareNote.percentageInBook, progress.pageInBook, prepareNote.highlightColor.index,
                bookId + "-" + now, prepareNote.textNote, prepareNote.selectedText, bookId,
                LocatorJson.serialize(prepareNote.locatorData), createdAt)
        )
    }

    /** Rewrites the stored note under its own id, with the edit time as its date. */
    fun editNote(noteItem: NoteItem) {
        val bookId = annotationController.bookIdProvider.invoke() as String? ?: return
        annotationController.upsertNote(
            Note(noteItem.percentageInBook, noteItem.page, noteItem.highlightColor.index, noteItem.annotationId,
                noteItem.text, noteItem.selectedText, bookId, LocatorJson.serialize(noteItem.locatorData),
                Instant.now().truncatedTo(ChronoUnit.SECONDS))
        )
    }

    fun deleteNote(noteItem: NoteItem) = annotationController.deleteNote(noteItem)

    fun onManageNote(mode: ManageNoteState) = annotationController.state.update { it.copy(manageNote = mode) }

    fun clearManageNote() = annotationController.clearState()

    /** The status of the running search, with its results once it has finished. */
    fun onSearchResult(status: SearchStatus) = searchState.update { it.copy(searchStatus = status) }

    fun onNextSearchItem() = moveSearchItem(1)

    fun onPrevSearchItem() = moveSearchItem(-1)

    /** Selects and goes to the result [step] places from the selected one, if there is one. */
    private fun moveSearchItem(step: Int) {
        val state = searchState.value
        val results = (state.searchStatus as? SearchCompleted)?.results ?: return
        val next = results.getOrNull(results.indexOf(state.currentSearchItem) + step) ?: return
        onSearchResultSelected(next)
    }

    fun onClearSearch() = clearSearch()

    fun toggleReaderSettingsPanel() = toggleMenuVisibility()

    /** Closes the error dialog; an error that cannot be retried closes the reader too. */
    fun onDismissError() {
        val closeReader = menuState.value.errorDialogState?.shouldCloseReaderOnDismiss == true
        menuState.update { it.copy(errorDialogState = null) }
        if (closeReader) onCloseReader()
    }

    /** Closes the error dialog and the reader. */
    fun onCloseReaderOnError() {
        menuState.update { it.copy(errorDialogState = null) }
        onCloseReader()
    }

    /** The page shown has changed: the slider follows its [progress]. */
    fun onVisibleReaderPositionChanged(bitmap: Bitmap, progress: Float, locator: b_2?) = onReaderProgress(progress)

    /** The reader moved on its own (not through the slider): the slider follows, when the progress is known. */
    fun onReaderProgress(progress: Float?) {
        if (progress == null) return
        contentState.update { it.copy(sliderState = SliderState(progress, it.sliderState.rangeTo)) }
    }

    /**
     * The slider was let go at [position]: the slider keeps it and the reader goes to the same share
     * of the book's timeline. Nothing moves until the navigator knows the timeline and the range.
     */
    fun onSliderPosition(position: Float) {
        contentState.update { it.copy(sliderState = SliderState(position, it.sliderState.rangeTo)) }
        val navigator = navigator ?: return
        val timeline = navigator.timeline ?: return
        val rangeTo = contentState.value.sliderState.rangeTo
        if (rangeTo <= 0f || timeline.length <= 0) return
        val target = (position / rangeTo * timeline.length).toInt().coerceIn(0, timeline.length - 1)
        viewModelScope.launch { timeline.fetchLocator(target).getOrNull()?.let { navigator.goTo(it) } }
    }

    private var volumeKeysJob: Job? = null

    /**
     * The reader screen has started: the volume keys turn its pages (up forward, down back) until
     * it starts again or the view model is cleared.
     */
    fun onReaderStarted(context: Context) {
        volumeKeysJob?.cancel()
        volumeKeysJob = volumeNavigationEventObserver.events.onEach { event ->
            val navigator = navigator ?: return@onEach
            when (event) {
                PrimaryEvent -> PageTurnCommand(0, navigator).turn()
                SecondaryEvent -> PageTurnCommand(1, navigator).turn()
            }
        }.launchIn(viewModelScope)
    }

    /** Opens a new search: the search starts afresh and the menu closes. */
    fun onSearchClick() {
        searchState.update { SearchState() }
        dismissMenu()
    }

    /**
     * Copies [text] if the publication's copy rights allow it. The screen hears of the copy as a
     * [CopySuccess] event; a refused copy shows its reason in the error dialog.
     */
    fun onCopyText(text: String) {
        viewModelScope.launch {
            copyTextWithRightsCheckUseCase(text).fold(
                onSuccess = { left ->
                    when {
                        left == null || left >= 0 -> _events.emit(CopySuccess(text, left))
                        left + text.length <= 0 -> showOpenError(NoCopyError.INSTANCE.c())
                        else -> showOpenError(TextTooLongError(left + text.length).c())
                    }
                },
                onFailure = { showOpenError(ErrorMessage(R.string.publication_error_unexpected, emptyArray(), null)) }
            )
        }
    }

    /** Sharing the selected text is allowed unless the publication's licence limits copying. */
    fun canShareText(): Boolean = copyTextWithRightsCheckUseCase.license?.remaining?.value == null

    /** Copying is allowed without a copy limit, or while characters are left to copy. */
    fun canCopyText(): Boolean {
        val left = copyTextWithRightsCheckUseCase.license?.remaining?.value
        return left == null || left > 0
    }

    /**
     * A mouse click at [x] on a page [pageWidth] wide: within [edge] of the left side it turns back,
     * within [edge] of the right side it turns forward; elsewhere, or in scroll mode, it closes the menu.
     */
    fun handleMouseClick(x: Float, edge: Float, pageWidth: Int) {
        val navigator = navigator
        when {
            navigator == null || settingsController.uiState.value.readerSettingsUi.readerDirection == settings.ReaderDirection.Vertical -> dismissMenu()
            x < edge -> navigator.scope.launch { PageTurnCommand(1, navigator).turn() }
            x > pageWidth - edge -> navigator.scope.launch { PageTurnCommand(0, navigator).turn() }
            else -> dismissMenu()
        }
    }

    /** Shows [change] applied to the current reader settings at once and saves them. */
    private fun changeSettings(change: (ReaderSettingsUi) -> ReaderSettingsUi) =
        settingsController.applyReaderSettings(change(settingsController.state.value.readerSettingsUi))

    fun onFontScaleChanged(fontScale: Float) = changeSettings { it.copy(fontScale = fontScale) }

    fun onReaderDirection(direction: ReaderDirection) = changeSettings { it.copy(readerDirection = direction) }

    fun onFont(font: FontType) = changeSettings { it.copy(fontType = font) }

    fun onAlignment(alignment: ModifierSpec) = changeSettings { it.copy(textAlignment = alignment) }

    fun onLineSpacing(lineSpacing: Float) = changeSettings { it.copy(lineSpacing = lineSpacing) }

    fun onWordSpacing(wordSpacing: Float) = changeSettings { it.copy(wordSpacing = wordSpacing) }

    fun onLetterSpacing(letterSpacing: Float) = changeSettings { it.copy(letterSpacing = letterSpacing) }

    fun onPageMargins(pageMargins: Float) = changeSettings { it.copy(pageMargins = pageMargins) }

    /** Bold text on or off. */
    fun onChangeBoldFont() = changeSettings { it.copy(boldFont = if (it.boldFont == BoldOn) BoldOff else BoldOn) }

    /** An unlocked screen is locked in its orientation; a locked one turns with the device again. */
    fun onChangeReaderRotation() = changeSettings {
        it.copy(readerRotation = if (it.readerRotation is ReaderRotation.Unlocked) ReaderRotation.Locked else ReaderRotation.Unlocked)
    }

    /** Every reader setting back to its default; the brightness, kept in its own store, stays as set. */
    fun onResetSettingsClick() = changeSettings { ReaderSettingsUi(brightness = it.brightness) }

    /** The custom text colour; the custom page colour is kept, a theme's becomes undefined. */
    fun onTextColorSelected(color: Color) = changeSettings {
        val page = (it.readerColor as? Custom)?.pageColor ?: UndefinedColor.INSTANCE
        it.copy(readerColor = Custom(page, SelectedColor(color.value.toLong())))
    }

    /** The custom page colour; the custom text colour is kept, a theme's becomes undefined. */
    fun onPageColorSelected(color: Color) = changeSettings {
        val text = (it.readerColor as? Custom)?.textColor ?: UndefinedColor.INSTANCE
        it.copy(readerColor = Custom(SelectedColor(color.value.toLong()), text))
    }

    /** Shown at once; saved as a device setting, which the settings sync carries to the other devices. */
    fun onVolumeButtonTurnPagesChanged(enabled: Boolean) {
        settingsController.state.update {
            val ui = it.accessibilitySettingsUi
            it.copy(accessibilitySettingsUi = app.reader.state2.AccessibilitySettingsState(
                ui.isToolBarLabelsVisible, ui.isHighlightBordersVisible, enabled))
        }
        viewModelScope.launch { deviceSettingRepository.updateVolumeButtonTurnPages(enabled) }
    }

    /** Stores the edited bookmark's name in the synced bookmarks and closes the editor. */
    fun onEditBookMark(bookmark: Bookmark) {
        closeEditBookMark()
        val bookId = annotationController.bookIdProvider.invoke() as String? ?: return
        viewModelScope.launch {
            bookmarkCollectionRepository.pushBookmarkUpdate(UiHelpers.toRenderSettings(bookmark, bookId))
        }
    }

    fun closeEditBookMark() = annotationController.state.update { it.copy(candidateToEditBookMark = null) }

    fun onSelectAnnotationMenuItem(tab: AnnotationMenuTab) =
        annotationController.state.update { it.copy(selectedAnnotationMenuTab = tab) }

    /** Re-sorts only the list of the selected annotation tab and records its sort choice. */
    fun onSortBy(sortBy: ItemRef) = annotationController.state.update {
        when (it.selectedAnnotationMenuTab) {
            BookmarksItem.INSTANCE -> it.copy(bookMarks = AnnotationStore.sortBookmarks(it.bookMarks, sortBy), selectedSortByBookmarks = sortBy)
            HighlightsItem.INSTANCE -> it.copy(highlights = AnnotationStore.sortHighlights(it.highlights, sortBy), selectedSortByHighlight = sortBy)
            NotesItem.INSTANCE -> it.copy(notes = AnnotationStore.sortNotes(it.notes, sortBy), selectedSortByNotes = sortBy)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun onTocMenuItem(tab: TocTab) = contentState.update { it.copy(selectedTocTab = tab) }

    /**
     * Stores the query: a blank one empties the search, a changed one marks the results as not
     * matching it, the same one keeps the search as it stands.
     */
    fun onSearchQuery(query: String) = searchState.update {
        it.copy(searchStatus = if (query.isBlank()) SearchEmpty else if (query != it.query) SearchMismatch else it.searchStatus, query = query)
    }

    /** The search result list's scroll position, kept for when the list is shown again. */
    fun saveSearchListPosition(index: Int, offset: Int) =
        searchState.update { it.copy(listScrollIndex = index, listScrollOffset = offset) }
}
