package app.library

import app.reading.LibraryViewModelBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import publication.CollectionItem

/**
 * Work on a collection that the library screen launches, chosen by [kind]: 0 stores the name and
 * icon of [collection], the collection being edited.
 */
class LibraryCollectionTask(
    private val viewModel: LibraryViewModelBase,
    private val collection: CollectionItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.collectionRepository.updateCollection(collection)
            else -> throw IllegalArgumentException("Unknown collection task $kind")
        }
    }
}
