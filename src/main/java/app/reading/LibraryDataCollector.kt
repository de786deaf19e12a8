package app.reading

import app.library.FormStatus
import app.library.StatusEmpty
import app.library.StatusLoaded
import publication.CollectionAddItem
import publication.CollectionItem
import publication.CollectionRemoveItem
import app.download3.SortType
import app.library.download.LibraryData
import app.library.mapper.toBookItems
import kotlinx.coroutines.flow.update

/**
 * Collectors that write the values of the library's source flows into the
 * state of [LibraryViewModel].
 */
class LibraryDataCollector(
    private val viewModel: LibraryViewModel
) {

    // -------------------------------------------------------------------------
    // Network connectivity
    // -------------------------------------------------------------------------

    /**
     * Stores the current network status in [LibraryViewModel.libraryState].
     *
     * @param networkStatus The latest network status.
     */
    public suspend fun collectStatus(networkStatus: FormStatus) {
        // Writes only `networkState`; view type and sort type in the same state are kept.
        viewModel.mutableLibraryState.update {
            it.copy(networkState = networkStatus)
        }
    }

    // -------------------------------------------------------------------------
    // Collections
    // -------------------------------------------------------------------------

    /**
     * Handles arrival of fresh library data.
     *
     * - Keeps the selected collection if it still exists, else falls back to [CollectionAddItem].
     * - Refreshes the book shown in the context menu from the new publication list.
     * - Updates books, loading statuses and the collection list.
     *
     * @param libraryData The publications and collections currently available.
     */
    public suspend fun collectLibraryData(libraryData: LibraryData) {
        val publications = toBookItems(libraryData.publications)
        val collections = libraryData.collections.filterIsInstance<CollectionItem>()
        // When the selection is `CollectionAddItem` or `CollectionRemoveItem`, the cast gives null
        // and the lookup compares ids against null. Without a match the selection falls back to
        // `CollectionAddItem`, and that change makes LibraryViewModel observe the library data
        // again.
        val selectedCollection = collections
            .find { it.idCollection == (viewModel.state.value.selectedUserCollection as? CollectionItem)?.idCollection }
            ?: CollectionAddItem
        // The open menu item is swapped for the object with the same id from the new list, so the
        // sheet shows current data.
        val bookMenuItem = viewModel.stateFlow.value.bookMenuItem
        viewModel.setBookMenuItem(publications.find { it.id == bookMenuItem?.id })

        // Empty and fetching gives `StatusEmpty`; empty and not fetching gives `StatusLoaded`; any
        // non-empty list gives `StatusLoaded`.
        val publicationLoadingRemote = if (publications.isEmpty()) {
            if (libraryData.isFetching) StatusEmpty else StatusLoaded
        } else {
            StatusLoaded
        }
        // The fixed entries always follow the user collections: [A, B] becomes [A, B, Add,
        // Remove].
        val userCollections = collections + listOf(CollectionAddItem) + listOf(
            CollectionRemoveItem
        )
        // One update, so observers see books, statuses and selection change together rather than
        // in between.
        viewModel.state.update {
            it.copy(
                books = publications,
                publicationLoadingRemote = publicationLoadingRemote,
                publicationLoadingLocally = StatusLoaded,
                selectedUserCollection = selectedCollection,
                userCollections = userCollections
            )
        }
    }

    // -------------------------------------------------------------------------
    // Sort type
    // -------------------------------------------------------------------------

    /**
     * Stores the persisted [SortType] in [LibraryViewModel.libraryState].
     *
     * @param sortType The sort type read from the preferences.
     */
    public suspend fun collectSortType(sortType: SortType) {
        viewModel.mutableLibraryState.update { it.copy(sortType = sortType) }
    }
}
