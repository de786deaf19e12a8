package app.reader

import android.annotation.SuppressLint
import android.content.Context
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
import app.session.ReadingSessionTokenProvider
import app.settingscollection.ReaderSettingsCollectionRepository
import app.tutorial.TutorialRepository
import app.volume.VolumeNavigationEventObserver
import app.locator.SimpleLocatorData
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
        readerUiState.errorDialogState, readerUiState.navigationEvent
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

    private fun onFileStateReady(fileState: FileState) {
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
                annotationController.bookmarkChapter(item)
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
}
