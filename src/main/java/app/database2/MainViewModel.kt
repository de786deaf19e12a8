/*
 * Builds the main screen's state by merging several repository flows into one MutableStateFlow,
 * and passes user actions and pending deep links on to use cases. Three collectors started in init
 * run in viewModelScope for the ViewModel's lifetime. One follows reader state changes, one
 * combines mini reader visibility with the last opened publication, and one hands each non-null
 * pending deep link to DeepLinkSuspendLambda. That handler reaches back through the internal
 * members to update state, emit errors and open the reader. Navigation leaves as NavigationEvent
 * emissions on a shared flow with no replay.
 */
package app.database2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.DeepLinkSuspendLambda
import deeplink.AnalyticsTracker
import deeplink.DeepLinkUseCase
import app.prefs.VisibilityRepository
import publication.PublicationItem
import app.reader.state.NoState
import app.reader5.ReaderStateHolder
import app.publication.PublicationRepository
import app.library.download.LibraryDownloadUseCases
import com.evderio.reader.mini_reader_domain.model.ReaderStateFileFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** ViewModel for the main screen. */
class MainViewModel(
    readerStateRepository: ReaderStateHolder,
    miniReaderRepository: VisibilityRepository,
    internal val publicationRepository: PublicationRepository,
    internal val handlePublicationClickUseCase: LibraryDownloadUseCases,
    internal val handleDeepLinkUseCase: DeepLinkUseCase,
    private val pendingDeepLinkHolder: AnalyticsTracker,
    private val deviceSettingRepository: AccountStateProvider,
    context: Context,
) : ViewModel() {

    /**
     * Default MutableSharedFlow has no replay and no buffer. emit suspends until every current
     * collector takes the event, and an event emitted while nobody collects is dropped.
     */
    private val _navigationEvents = MutableSharedFlow<NavigationEvent>()
    @Suppress("UNUSED")
    val navigationEventsFlow: SharedFlow<NavigationEvent> = _navigationEvents.asSharedFlow()

    private val _pendingPublication = MutableStateFlow<PublicationItem?>(null)
    @Suppress("unused")
    val pendingPublicationFlow: StateFlow<PublicationItem?> =
        _pendingPublication.asStateFlow()

    /** The publication waiting to be opened, as the main screen clears it once it navigates. */
    internal val pendingPublication: MutableStateFlow<PublicationItem?> get() = _pendingPublication

    /**
     * Starts with the mini reader hidden, NoState and no pending choice or error until the init
     * collectors deliver real values.
     */
    private val _mainState: MutableStateFlow<MainScreenState> =
        MutableStateFlow(
            MainScreenState(
                miniReaderStateUi = MiniReaderStateUi(
                    isVisible = false,
                    miniReaderData = null
                ),
                readerState = NoState,
                candidateToSelectFileFormat = null,
                formatSwitchData = null,
                showDeepLinkError = false
            )
        )

    /**
     * Read-only view for the UI; writes go only through _mainState or uiState.
     */
    val mainStateFlow = _mainState.asStateFlow()

    /** The main screen's state as the deep-link handler updates it. */
    internal val uiState: MutableStateFlow<MainScreenState> get() = _mainState

    /** The pending deep link holder, as the deep-link handler takes and clears it. */
    internal val deepLinkHolder: AnalyticsTracker get() = pendingDeepLinkHolder

    /** One-off errors the main screen shows; dropped while nobody collects. */
    internal val errorEvents = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = errorEvents.asSharedFlow()

    /** Opens the reader through the main screen's navigation events. */
    internal val readerNavigation = ReaderNavigation()

    /**
     * Declared inner so it can emit on the private _navigationEvents of its enclosing ViewModel.
     */
    inner class ReaderNavigation {
        // Suspends the caller until the event reaches all collectors, because the flow has no
        // buffer.
        suspend fun openReader(hashFile: String) = _navigationEvents.emit(NavigateToReader(hashFile))
    }

    /** True on Android 13+ while the notification permission is not granted. */
    val permissionState: Boolean

    /**
     * permissionState is a val without an initializer, so it must be assigned exactly once here;
     * the collectors are launched before that assignment.
     */
    init {
        Log.d("DeepLinkFlow", "[MainVM] init: MainViewModel CREATED")
        // distinctUntilChanged drops repeats, so _mainState is rewritten only when readerState
        // actually changes. update swaps atomically and keeps the other fields as they are at that
        // moment.
        readerStateRepository
            .state
            .map { it.readerState }
            .distinctUntilChanged()
            .onEach { readerState -> _mainState.update { it.copy(readerState = readerState) } }
            .launchIn(viewModelScope)

        // combine waits until both flows have emitted once, then recomputes the mini reader state
        // whenever either of them emits.
        miniReaderRepository.observeVisibility()
            .combine(publicationRepository.observePublications()) { isVisible, miniReaderData ->
                _mainState.value = _mainState.value.copy(
                    miniReaderStateUi = MiniReaderStateUi(
                        isVisible = isVisible,
                        miniReaderData = miniReaderData
                    )
                )
            }
            .launchIn(viewModelScope)

        Log.d("DeepLinkFlow", "[MainVM] observePendingDeepLink(): subscribing to pending flow")
        // Non-null deep links are handled one at a time: onEach suspends the collector while the
        // handler runs, so the next link waits until the current one finishes.
        pendingDeepLinkHolder.pendingDeepLinks
            .mapNotNull {
                it
            }
            .onEach { params ->
                DeepLinkSuspendLambda(this@MainViewModel, 7).invoke(params)
            }
            .launchIn(viewModelScope)

        // Evaluated once at construction and not refreshed later. Below API 33 (TIRAMISU) it is
        // always false, and from API 33 it is true only while POST_NOTIFICATIONS is not granted.
        permissionState =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat
                        .checkSelfPermission(
                            context,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED

    }

    /**
     * Only clears the format-selection candidate; mini reader visibility keeps coming from the
     * combined repository flow.
     */
    fun hideMiniReader() {
        _mainState.update { it.copy(candidateToSelectFileFormat = null) }
    }

    /**
     * Returns at once; the use case runs in viewModelScope and is cancelled if the ViewModel is
     * cleared.
     */
    fun onPublicationClick(publicationItem: PublicationItem) {
        viewModelScope.launch {
            handlePublicationClickUseCase(publicationItem)
        }
    }
}

/**
 * The publication file opened last, as the mini reader shows it; null until a file has been
 * opened.
 */
private fun PublicationRepository.observePublications(): Flow<ReaderStateFileFormat?> =
    observeTables().map { books ->
        books
            .flatMap { book -> book.fileStates.map { fileState -> book to fileState } }
            .filter { (_, fileState) -> fileState.dateLastOpened != null }
            .maxByOrNull { (_, fileState) -> fileState.dateLastOpened!! }
            ?.let { (book, fileState) ->
                ReaderStateFileFormat(
                    identifier = book.identifier,
                    hashFile = fileState.hashFile,
                    bookCoverUrl = book.images.firstOrNull()?.href ?: "",
                    publicationName = book.title,
                    autors = book.authors.joinToString(", "),
                )
            }
    }
