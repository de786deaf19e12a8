/*
 * Backs the library search screen: one state flow holds the query, results, loading flag and
 * connectivity, and the search bar, bottom bar and sheet states are derived from it, the focus
 * flag and the dialog state. Query changes pass through a 300 ms debounce and are combined with
 * the publication tables and user collections, and a fresh SearchResultsFilter filters each
 * combined value, whose results end loading. The collection actions read their candidate from the
 * dialog state before launching their repository work and close their sheet right away, without
 * waiting for that work.
 */
package app.search

import androidx.lifecycle.viewModelScope

import app.booklist.BookListViewModel
import app.collections.UserCollectionRepository
import app.collections.mapper.toCollectionItem
import app.connectivity.ConnectivityMonitor
import app.library.data.BookStateRepository
import app.repository.CollectionDocumentRepository as CollectionRepository
import app.library.data.DownloadManager
import app.minireader.MiniReaderRepository
import app.publication.repository.PublicationRepository
import app.publication.usecase.HandlePublicationClickUseCase
import app.publication.usecase.SearchPublicationsUseCase
import app.search.availability.UnknownAvailability
import app.search.state.SearchUiState
import app.collection.ShelfCollectionRepository
import app.collections.model.UserCollection
import app.library.model.BookItem
import app.publication.util.MenuItem2
import app.reading.LibraryViewModelBase.Companion.requestPublication
import model.CollectionMenuItem
import publication.CollectionItem
import publication.PublicationItem
import sources.LibrarySource
import sources.SearchSource

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import zk.w0_2

/**
 * The FlowPreview opt-in is what the debounce call in init requires.
 */
@OptIn(FlowPreview::class)
class SearchViewModel(
    publicationRepository: PublicationRepository,
    val searchPublicationsUseCase: SearchPublicationsUseCase,
    private val connectivityMonitor: ConnectivityMonitor,
    downloadManager: DownloadManager,
    bookStateRepository: BookStateRepository,
    private val userCollectionRepository: UserCollectionRepository,
    collectionRepository: CollectionRepository,
    handlePublicationClickUseCase: HandlePublicationClickUseCase,
    miniReaderRepository: MiniReaderRepository,
    private val shelfCollectionRepository: ShelfCollectionRepository
) : BookListViewModel(downloadManager, bookStateRepository, collectionRepository, handlePublicationClickUseCase) {
    /**
     * Loading is true from the start and only turns false once the combined flow in init has
     * emitted, or through setLoading.
     */
    internal val uiState = MutableStateFlow(
        SearchUiState(
            query = "",
            filteredItems = emptyList(),
            isLoading = true,
            publicationAvailability = UnknownAvailability
        )
    )
    val uiStateFlow = uiState.asStateFlow()
    /**
     * Holds false until the mini reader visibility flow emits.
     */
    val connectedState: StateFlow<Boolean> = miniReaderRepository.observeVisibility()
        .stateIn(viewModelScope, w0_2.b, false)

    init {
        val publications = publicationRepository.observeTables()
        val queries = uiStateFlow.map { it.query }.distinctUntilChanged()
        val collectionsFlow = userCollectionRepository.observeCollections()
            .map { collections -> collections.map { it.toCollectionItem() } }

        // combine emits only after each of the three flows has emitted once, and every later
        // emission from any of them reruns the filter with the latest values; typing "p", "po",
        // "poe" less than 300 ms apart triggers one run, for "poe". The empty starting query is
        // also held back 300 ms before the first results appear.
        combine(
            queries.debounce(300L),
            publications,
            collectionsFlow
        ) { query, items, collections ->
            SearchResultsFilter(this@SearchViewModel).invoke(query, items, collections)
        }
            .onEach { results ->
                uiState.update { it.copy(filteredItems = results, isLoading = false) }
            }
            .launchIn(viewModelScope)

        // Runs in its own coroutine so connectivity updates reach the state even before the search
        // flow has emitted.
        viewModelScope.launch {
            connectivityMonitor.availability.collect { availability ->
                uiState.update { it.copy(publicationAvailability = availability) }
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        uiState.update {
            // Returns the same state when the flag already matches, leaving the flow unchanged.
            if (it.isLoading == isLoading) it
            else it.copy(isLoading = isLoading)
        }
    }


    /** Whether the search field has focus; the bottom bar hides while it has. */
    private val searching = MutableStateFlow(false)
    /**
     * Starts true and, being eager, tracks focus even before anything collects it.
     */
    val isBottomBarVisible: StateFlow<Boolean> = searching.map { !it }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /** The search field and its results as LibrarySearchScreen shows them; this screen searches the library. */
    val searchState: StateFlow<SearchBarState> = combine(uiStateFlow, searching) { ui, focused ->
        SearchBarState(ui.query, focused, ui.filteredItems, LibrarySource)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SearchBarState("", false, emptyList(), LibrarySource))

    /** The book menu and collection sheets of the screen, read from the dialog state and the user's collections. */
    val libraryState: StateFlow<SearchLibraryState> = combine(stateFlow, userCollectionRepository.getAllUserCollections()) { dialogs, collections ->
        SearchLibraryState(
            dialogs.bookMenuItem, dialogs.selectedUserCollection, dialogs.candidateToSelectFileFormat,
            dialogs.candidateToAddToCollection, collections.map { it.toMenuItem() }, dialogs.createCollectionMenu,
            dialogs.candidateToEdit?.toMenuItem()
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SearchLibraryState(null, stateFlow.value.selectedUserCollection, null, null, emptyList(), false, null))

    /**
     * Only changes the state; results follow through the distinctUntilChanged and debounce chain
     * in init, so repeating the same query or changing other fields does not refilter.
     */
    fun onQueryChanged(query: String) = uiState.update { it.copy(query = query) }

    /** The results follow the query as it is typed; the search key only ends the editing. */
    fun onSearch() { searching.value = false }

    fun onCancelClick() {
        // Unlike onClearSearch, cancelling also ends the searching state, so the bottom bar shows
        // again.
        uiState.update { it.copy(query = "") }
        searching.value = false
    }

    fun onClearSearch() = uiState.update { it.copy(query = "") }

    fun onFocusChanged(focused: Boolean) { searching.value = focused }

    fun onPublicationClick(publicationItem: PublicationItem) = requestPublication(publicationItem)

    fun onOpenBookMenu(publicationItem: PublicationItem) = setBookMenuItem(publicationItem)

    /** Adds the queued book to the user collection shown as [item], then closes the sheet. */
    fun onAddToCollection(item: CollectionMenuItem.CollectionItem) {
        // Read before launching so the coroutine keeps the book even after closeAddToCollection
        // below clears the candidate.
        val book = stateFlow.value.candidateToAddToCollection
        viewModelScope.launch {
            // The collection is found by comparing menu items, that is by name and icon; with two
            // collections alike in both the first is used, and with none nothing is added, though
            // the sheet still closes.
            val collection = userCollectionRepository.getAllUserCollections().first().firstOrNull { it.toMenuItem() == item }
            if (book != null && collection != null) collectionRepository.addBookToCollection(book.identifier, collection)
        }
        closeAddToCollection()
    }

    /** DeferredAction kind 0: the book menu shows [publicationItem], or closes on null. */
    fun update(publicationItem: PublicationItem?) = setBookMenuItem(publicationItem)

    /** DeferredAction kind 1: closes the format dialog. */
    fun reload() = clearAllDialogs()

    fun openCreateCollectionMenu() = showCreateCollectionMenu()

    fun closeAddToCollection() = state.update { it.copy(candidateToAddToCollection = null) }

    fun closeCreateCollectionMenu() = state.update { it.copy(createCollectionMenu = false) }

    fun closeEditCollection() = state.update { it.copy(candidateToEdit = null) }

    fun onCreateCollection(item: CollectionMenuItem.CollectionItem) {
        // The menu closes at once, without waiting for the collection to be created.
        viewModelScope.launch { shelfCollectionRepository.createCollection(item.icon.iconId, item.name) }
        closeCreateCollectionMenu()
    }

    /** Saves the new name and icon of the collection being edited, keeping its id and creation time. */
    fun onEditCollection(item: CollectionMenuItem.CollectionItem) {
        // Read before launching so closeEditCollection below cannot clear it from under the
        // coroutine; with no collection being edited nothing is saved and the sheet stays open.
        val edited = stateFlow.value.candidateToEdit ?: return
        viewModelScope.launch {
            // Looks up the stored collection by id to reuse its id and creation time; if it no
            // longer exists the edit is dropped, though the sheet is closed anyway.
            val stored = userCollectionRepository.observeCollections().first().firstOrNull { it.id == edited.idCollection }
                ?: return@launch
            shelfCollectionRepository.updateCollection(UserCollection(stored.id, item.name, item.icon.iconId, stored.createdAt))
        }
        closeEditCollection()
    }

    /**
     * Menu items carry only name and icon, which is why onAddToCollection matches collections on
     * these two.
     */
    private fun CollectionItem.toMenuItem() = CollectionMenuItem.CollectionItem(name, menuIcon)
}

/** The search field of LibrarySearchScreen: [isSearching] is true while it has focus. */
data class SearchBarState(val query: String, val isSearching: Boolean, val results: List<BookItem>, val source: SearchSource)

/** The book menu and the collection sheets of LibrarySearchScreen; [progressInfo] is the selected collection. */
data class SearchLibraryState(
    val bookMenuItem: PublicationItem?,
    val progressInfo: MenuItem2,
    val pendingAction: Pair<PublicationItem, Boolean>?,
    val addToCollectionTarget: PublicationItem?,
    val collections: List<CollectionMenuItem.CollectionItem>,
    val isCreateCollectionVisible: Boolean,
    val editedCollection: CollectionMenuItem.CollectionItem?,
)
