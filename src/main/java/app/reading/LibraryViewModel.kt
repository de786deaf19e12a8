package app.reading

import androidx.lifecycle.viewModelScope
import app.collections.UserCollectionRepository
import app.connectivity.ConnectivityMonitor
import app.domain.BookStateRepository
import app.repository.CollectionDocumentRepository as CollectionRepository
import app.domain.DownloadManager
import app.domain.LibrarySortPreferences
import app.library.DataBaseIdle
import app.library.LibraryState
import app.library.StatusEmpty
import app.library.StatusIdle
import app.minireader.MiniReaderRepository
import publication.CollectionItem
import publication.CollectionRemoveItem
import app.publication.util.MenuItem2
import app.sorting.SortTypeDefault
import app.ui.viewtype.GridTag
import app.usecase.HandlePublicationClickUseCase
import app.usecase.ObserveDownloadEventsUseCase
import app.usecase.ObserveLibraryDataUseCase
import app.usecase.SortPublicationsUseCase
import app.usecase.invoke
import app.usecase.onDownloadEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * ViewModel for the Library list screen.
 *
 * Combines the library data, the user collections, the sort preference, the network
 * status and download events into [LibraryState] and [DialogsState].
 *
 * @param observeLibraryDataUseCase Observes publications and collections of the library.
 * @param observeDownloadEventsUseCase Observes download events.
 * @param userCollectionRepository Provides the user-defined collections.
 * @param connectivityMonitor Provides the network status.
 * @param librarySortPreferences Persisted sort preference.
 * @param sortPublicationsUseCase Sorts publications.
 * @param collectionRepository Manages user-defined book collections.
 * @param bookStateRepository Persists the reading state of books.
 * @param downloadManager Handles downloads of publications.
 * @param handlePublicationClickUseCase Handles a click on a publication.
 * @param miniReaderRepository Source of [isSyncing].
 */
class LibraryViewModel(
    observeLibraryDataUseCase: ObserveLibraryDataUseCase,
    observeDownloadEventsUseCase: ObserveDownloadEventsUseCase,
    userCollectionRepository: UserCollectionRepository,
    connectivityMonitor: ConnectivityMonitor,
    val librarySortPreferences: LibrarySortPreferences,
    val sortPublicationsUseCase: SortPublicationsUseCase,
    collectionRepository: CollectionRepository,
    bookStateRepository: BookStateRepository,
    downloadManager: DownloadManager,
    handlePublicationClickUseCase: HandlePublicationClickUseCase,
    miniReaderRepository: MiniReaderRepository,
) : LibraryViewModelBase(downloadManager, bookStateRepository, collectionRepository, handlePublicationClickUseCase) {

    /** View type, sort type and network status of the library. */
    val mutableLibraryState = MutableStateFlow<LibraryState>(
        LibraryState(
            GridTag.INSTANCE,           // default grid view
            SortTypeDefault,            // default sort
            DataBaseIdle,
            StatusIdle
        )
    )
    /**
     * Read-only view. LibraryDataCollector writes through `mutableLibraryState`.
     */
    val libraryState = mutableLibraryState.asStateFlow()

    /**
     * Eagerly starts collecting at construction and keeps going until viewModelScope is cancelled.
     * It reads `false` until the first value arrives.
     */
    val isSyncing: StateFlow<Boolean> = miniReaderRepository.observeVisibility()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    /**
     * Must be declared before `init`. Property initializers run in order, so the collectors
     * launched there would otherwise see this field still null.
     */
    private val libraryDataCollector = LibraryDataCollector(this)

    init {
        librarySortPreferences.sortType
            .onEach { libraryDataCollector.collectSortType(it) }
            .launchIn(viewModelScope)

        connectivityMonitor.status
            .onEach { libraryDataCollector.collectStatus(it) }
            .launchIn(viewModelScope)

        // Library data is observed again whenever the sort type or the selected collection changes.
        val sortTypeFlow = libraryState.map { it.sortType }.distinctUntilChanged()
        // `distinctUntilChanged` keeps dialog-only changes to DialogsState from restarting the
        // library query; only a new selection does.
        val selectedCollectionFlow = stateFlow.map { it.selectedUserCollection }.distinctUntilChanged()

        // The trailing lambda sorts each publication list with the current sort type before it
        // reaches the collector.
        observeLibraryDataUseCase(
            selectedCollectionFlow,
            sortTypeFlow,
            userCollectionRepository.getAllUserCollections()
        ) { publications, sortType ->
            sortPublicationsUseCase(publications, sortType)
        }
            .onEach { libraryDataCollector.collectLibraryData(it) }
            .onStart {
                // Runs before the first emission. `collectLibraryData` later sets `StatusLoaded`,
                // so the screen shows loading until the first data arrives.
                state.update { it.copy(publicationLoadingLocally = StatusEmpty) }
            }
            .launchIn(viewModelScope)

        observeDownloadEventsUseCase()
            .onEach { event -> handlePublicationClickUseCase.onDownloadEvent(event) }
            .launchIn(viewModelScope)
    }

    /**
     * Handles a tap on an entry of the collection dropdown.
     *
     * [CollectionRemoveItem] opens the collection management sheet; any other entry becomes
     * the selected collection and the local loading status is reset.
     *
     * @param collectionMenuItem The entry the user tapped.
     */
    fun selectCollectionMenuItem(collectionMenuItem: MenuItem2) {
        // `CollectionRemoveItem` never becomes the selected collection; it only opens the
        // management sheet.
        val shouldShowRemoveItem = collectionMenuItem == CollectionRemoveItem
        if (shouldShowRemoveItem) {
            state.update {
                it.copy(manageCollectionMenu = true)
            }
        } else {
            state.update {
                it.copy(
                    selectedUserCollection = collectionMenuItem,
                    publicationLoadingLocally = StatusEmpty
                )
            }
        }
    }

    /** Closes the book menu sheet. */
    fun dismissMenu() = setBookMenuItem(null)

    /**
     * Sets a collection as the candidate for deletion.
     *
     * @param collectionItem The [CollectionItem] to delete.
     */
    fun setCandidateToDeleteCollection(collectionItem: CollectionItem) {
        state.update {
            it.copy(candidateToDeleteCollection = collectionItem)
        }
    }

    /**
     * Opens the collection editor for [collectionItem].
     *
     * Dismisses the collection management sheet first, then sets the candidate to edit.
     *
     * @param collectionItem The [CollectionItem] to open in edit mode.
     */
    fun setCandidateToEdit(collectionItem: CollectionItem) {
        // Two separate updates, so a collector can briefly see the sheet closed before
        // `candidateToEdit` is set.
        hideAddToCollectionMenu()
        state.update {
            it.copy(candidateToEdit = collectionItem)
        }
    }
}
