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
import app.bookmarks.Bookmark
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
import app.notes.MoveToNote
import app.notes.NoteItem
import app.notes.NoteMenu
import app.notes.OpenNote
import app.notes.SelectedNote
import app.publication.PublicationRepository
import app.reader.controller.AnnotationController
import app.reader.controller.LocatorController
import app.reader.controller.SettingsController
import app.reader.state2.BookReaderState
import app.reader.state.ContentState
import app.reader.state2.ErrorDialogState
import app.reader.state.IdleSearchResults
import app.reader.state.MenuState
import app.reader.state.ResourceErrorText
import app.reader.state2.SearchState
import app.reader.state.UserErrorText
import app.readerdata.Chapter
import app.reader6.ReaderRepository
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
import com.evderio.reader.publication_domain.model.FileState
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
    private val appContext: Context,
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
    private val _sideEffects = Channel<BookReaderContract.SideEffect>(5)
    /**
     * Each access wraps the same channel, so collectors split items rather than all seeing each
     * one.
     */
    val sideEffect: Flow<BookReaderContract.SideEffect>
        get() = _sideEffects.receiveAsFlow()

    private val _contentState = MutableStateFlow(ContentState())
    private val _searchState = MutableStateFlow(SearchState())

    private val _menuState = MutableStateFlow(MenuState())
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
    internal val locatorController = LocatorController(
        readerStateRepository = readerStateRepository,
        readerRepository = readerRepository,
        publicationRepository = publicationRepository,
        readingSessionTokenProvider = readingSessionTokenProvider,
        tutorialRepository = tutorialRepository,
        hideMenu = { onMenuClose() },
        crashReporter = crashReporter,
        bookId = savedStateHandle.toRoute<BookReaderNavigation>().bookId,
        coroutineScope = viewModelScope,
        hideErrorDialog = { _menuState.update { it.copy(errorDialogState = null) } },
        onError = ::handleError,
        emitSideEffect = { sideEffect -> viewModelScope.launch { _sideEffects.send(sideEffect) } },
        onFileStateReady = ::onFileStateReady
    )

    internal val settingsController = SettingsController(
        readerSettingsRepository = readerSettingsRepository,
        readerSettingsCollectionRepository = readerSettingsCollectionRepository,
        brightnessPreferences = brightnessPreferences,
        accessibilitySettingsRepository = accessibilitySettingsRepository,
        deviceSettingRepository = deviceSettingRepository,
        coroutineScope = viewModelScope
    )

    internal val annotationController = AnnotationController(
        bookmarkRepository = bookmarkRepository,
        highlightRepository = highlightRepository,
        noteRepository = noteRepository,
        bookmarkCollectionRepository = bookmarkCollectionRepository,
        highlightCollectionRepository = highlightCollectionRepository,
        noteCollectionRepository = noteCollectionRepository,
        coroutineScope = viewModelScope,
        highlightRangeProvider = { navigator?.getCurrentHighlightRange() },
        currentLocatorProvider = { navigator?.currentLocator },
        navigateToLocator = ::goToLocator,
        hideMenu = ::onMenuClose,
        emitSideEffect = { sideEffect -> viewModelScope.launch { _sideEffects.send(sideEffect) } },
    )

    /**
     * This initializer reads the three controllers eagerly, so it must stay below their
     * declarations; above them it would read null fields.
     */
    val uiState = combine(
        locatorController.uiState,
        settingsController.uiState,
        annotationController.uiState,
        combine(_contentState, _searchState, _menuState, ::Triple)
    ) { locatorData, settingsData, annotationData, (contentState, searchState, menuState) ->
        BookReaderState(
            book = locatorData.book,
            hasStartTutorialBeenShown = locatorData.hasInitialTutorialBeenShown,
            currentLocation = contentState.currentLocation,
            tocItems = contentState.tocItems,
            readerSettings = settingsData.readerSettings,
            menuAction = menuState.visibleMenu,
            isMenuVisible = menuState.isVisible,
            errorDialogState = menuState.errorDialogState,
            bookmarkMenuState = annotationData.bookmarkMenu,
            highlightMenuState = annotationData.highlightMenu,
            noteMenuState = annotationData.noteMenu,
            searchState = searchState
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = BookReaderState()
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
        navigator?.goTo(locator = locator)
    }

    /**
     * The selection is recorded before navigating, so it is set even when no navigator is attached
     * yet.
     */
    fun onSearchResultSelected(searchItem: SearchItem) {
        _searchState.update { currentState ->
            currentState.copy(selectedSearchItem = searchItem)
        }
        goToLocator(searchItem.locator)
    }

    /**
     * Only errors that are not NonRetryableError offer a reload button. Errors of type n1_2 show a
     * fixed string resource instead of the error's own text.
     */
    private fun handleError(userError: UserError) {
        _menuState.update {
            it.copy(
                errorDialogState = ErrorDialogState(
                    errorText = when (userError.error) {
                        is n1_2 -> ResourceErrorText(R.string.reader_open_book_lcp_error_description)
                        is NonRetryableError -> UserErrorText(userError)
                        else -> UserErrorText(userError)
                    },
                    isReloadButtonShown = userError.error !is NonRetryableError
                )
            )
        }
    }

    private fun onFileStateReady(fileState: FileState) {
        _contentState.update {
            it.copy(
                currentFileState = fileState
            )
        }
    }

    fun onBookmarkMenuAction(menu: BookmarkMenu, item: Bookmark) {
        when (menu) {
            is RemoveBookmark -> annotationController.removeBookmark(item)

            is OpenBookmarkMenu -> annotationController.state.update {
                it.copy(selectedBookmark = item)
            }

            is MoveToBookmark -> {
                // The menu is hidden before navigating so it is closed whenever the jump lands.
                annotationController.hideMenu()
                annotationController.navigateToLocator(item.locator)
            }
        }
    }

    /**
     * The in-memory setting changes at once; persisting runs in the background and is cancelled
     * with the ViewModel's scope if still pending.
     */
    fun setBrightness(brightness: Float) {
        settingsController.state.update {
            it.copy(readerSettings = it.readerSettings.copy(brightness = brightness))
        }
        settingsController.coroutineScope.launch {
            settingsController.saveBrightness(brightness)
        }
    }

    /**
     * Replaces the whole search state, so the selected item and any other fields reset to their
     * defaults, not just the open flag.
     */
    fun closeSearch() {
        _searchState.update {
            SearchState(searchResults = IdleSearchResults, isSearchOpen = false)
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
            _sideEffects.send(
                BookReaderContract.SideEffect.Navigate(
                    destination = BookReaderContract.NavigationDestination.Back
                )
            )
        }
    }

    fun onChapterMenuAction(menu: ChapterMenu, item: Chapter) {
        when (menu) {
            is BookmarkChapter -> annotationController.coroutineScope.launch {
                annotationController.bookmarkChapter(item)
            }

            is MoveToChapter -> {
                annotationController.hideMenu()
                annotationController.navigateToLocator(item.locator)
            }
        }
    }

    fun showMenu(readerMenuAction: ReaderMenuAction) {
        _menuState.update { currentState ->
            currentState.copy(visibleMenu = readerMenuAction)
        }
    }

    /**
     * Clears only the selected menu; isVisible is left unchanged.
     */
    private fun onMenuClose() = _menuState.update {
        it.copy(visibleMenu = null)
    }

    fun onNoteMenuAction(menu: NoteMenu, item: NoteItem) {
        when (menu) {
            is DeleteNote -> {
                val repository = annotationController.noteCollectionRepository as NoteCollectionRepositoryImpl
                val collection = repository.collection()
                val document = findDocumentById(collection, item.id)
                if (document != null) {
                    collection.v0(document)
                }
            }

            is OpenNote -> annotationController.state.update {
                it.copy(selectedNote = SelectedNote(item))
            }

            is MoveToNote -> {
                annotationController.hideMenu()
                annotationController.navigateToLocator(item.locator)
            }
        }
    }

    /**
     * Flips visibility independently of which menu is selected, so a hidden menu keeps its
     * visibleMenu value.
     */
    fun toggleMenuVisibility() {
        _menuState.update { current ->
            current.copy(isVisible = !current.isVisible)
        }
    }
}
