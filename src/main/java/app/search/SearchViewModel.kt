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

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import zk.w0_2

@OptIn(FlowPreview::class)
class SearchViewModel(
    publicationRepository: PublicationRepository,
    val searchPublicationsUseCase: SearchPublicationsUseCase,
    private val connectivityMonitor: ConnectivityMonitor,
    downloadManager: DownloadManager,
    bookStateRepository: BookStateRepository,
    userCollectionRepository: UserCollectionRepository,
    collectionRepository: CollectionRepository,
    handlePublicationClickUseCase: HandlePublicationClickUseCase,
    miniReaderRepository: MiniReaderRepository
) : BookListViewModel(downloadManager, bookStateRepository, collectionRepository, handlePublicationClickUseCase) {
    /**
     * Starts as loading so that is reported until the first filtered result arrives.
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
     * False until the repository first emits.
     */
    val connectedState: StateFlow<Boolean> = miniReaderRepository.observeVisibility()
        .stateIn(viewModelScope, w0_2.b, false)

    init {
        val publications = publicationRepository.observeTables()
        // Mapped and deduplicated because every filteredItems or isLoading update re-emits the
        // whole state; without this each result would trigger another filtering run.
        val queries = uiStateFlow.map { it.query }.distinctUntilChanged()
        val collectionsFlow = userCollectionRepository.observeCollections()
            .map { collections -> collections.map { it.toCollectionItem() } }

        // Emits only after all three flows have emitted once, so isLoading stays true until then;
        // a query change reruns after 300 ms without further typing.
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

        viewModelScope.launch {
            connectivityMonitor.availability.collect { availability ->
                uiState.update { it.copy(publicationAvailability = availability) }
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        uiState.update {
            // Keeps the same state object when the flag already matches.
            if (it.isLoading == isLoading) it
            else it.copy(isLoading = isLoading)
        }
    }

}
