package app.jobs

import app.download3.SortType
import app.reading.LibraryViewModel
import app.reading.LibraryViewModelBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import publication.CollectionItem

/**
 * Work the library's screens launch in their view model's scope, chosen by [kind]: 6 deletes the
 * collection [argument] and closes its confirmation, 8 stores the sort type [argument] as the
 * user's choice, 10 takes the book queued for removal out of its collection and closes the
 * confirmation.
 */
class LibraryJob(
    private val viewModel: LibraryViewModelBase,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: LibraryViewModelBase, completion: Continuation<*>?, kind: Int) : this(viewModel, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            6 -> {
                viewModel.hideBookMenu()
                viewModel.collectionRepository.deleteCollection(argument as CollectionItem)
            }
            8 -> (viewModel as LibraryViewModel).librarySortPreferences.saveSortType(argument as SortType)
            10 -> {
                val candidate = viewModel.stateFlow.value.candidateToDeleteBookFromCollectionItem
                viewModel.hideManageCollectionMenu()
                if (candidate != null) {
                    viewModel.collectionRepository.removeBookFromCollection(candidate.publicationItem.identifier, candidate.selectedCollection)
                }
            }
            else -> throw IllegalArgumentException("Unknown library job $kind")
        }
    }
}
