package app.usecase

import app.download3.SortType
import app.library.download.LibraryData
import app.library.download.PublicationLoader
import app.library.download.PublicationRepositoryHolder
import app.model.Publication2
import app.publication.util.DispatchLambda
import app.publication.util.MenuItem2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest
import model.FetchState
import publication.CollectionItem

/** Observes the library page's data; the app builds it on the publication repository it holds. */
typealias ObserveLibraryDataUseCase = PublicationRepositoryHolder

/**
 * The publications of the selected collection (all publications when the selection is not a
 * collection), put in order by [sort] with the current sort type, together with the user's
 * collections and whether the library is being fetched. Emits anew when any of them changes.
 */
@OptIn(ExperimentalCoroutinesApi::class)
operator fun ObserveLibraryDataUseCase.invoke(
    selectedCollection: Flow<MenuItem2>,
    sortType: Flow<SortType>,
    userCollections: Flow<List<CollectionItem>>,
    sort: (List<Publication2>, SortType) -> List<Publication2>,
): Flow<LibraryData> {
    // Case 3 gives the id of the selected collection, or null for the whole library.
    val loader = PublicationLoader(DispatchLambda(3), this)
    val publications = selectedCollection.transformLatest<MenuItem2, Any?> { loader(this, it) }
    val fetchState = (publicationRepository as app.publication.PublicationRepository).readonlyStateFlow
    return combine(publications, sortType, userCollections, fetchState) { items, type, collections, state ->
        @Suppress("UNCHECKED_CAST")
        LibraryData(sort(items as List<Publication2>, type), collections, state != FetchState.Idle)
    }
}
