/*
 * Marks the account screen's publications as loading and fetches them. On success, it adds each
 * publication's new file state id to the shared hash cache and enqueues its download. It then
 * marks the data loaded, or on failure clears the state and sets syncPending.
 */
package app.flow2

import app.download.cache.DownloadHashCache
import app.publication.PublicationRepositoryImpl
import app.ui.typeface.DataLoadedState
import app.ui.typeface.LoadingState
import app.ui.typeface.NoneState
import kotlinx.coroutines.flow.update

/**
 * Fetches the publications, remembers their hash files and schedules their downloads,
 * keeping the publications state of the account screen up to date.
 */
internal class MarkHashedFilesCoroutine(
    private val viewModel: AccountViewModel
) {
    suspend operator fun invoke() {
        val uiStateFlow = viewModel.uiState
        // syncPending is cleared before the fetch and raised again only on failure, so an earlier
        // failed run's retry flag stays off while fetching.
        uiStateFlow.update { it.copy(publicationsState = LoadingState.INSTANCE, syncPending = false) }
        // The cast throws ClassCastException if the repository is any other implementation.
        val result = (viewModel.publicationRepository as PublicationRepositoryImpl).fetchPublications()
        result.onSuccess { list ->
            for (info in list) {
                DownloadHashCache.hashes.add(info.newFileStateId)
                viewModel.downloadWorkerManager.enqueueDownload(info.publicationId, info.newFileStateId)
            }
            uiStateFlow.update { it.copy(publicationsState = DataLoadedState.INSTANCE, syncPending = false) }
        }
        if (result.exceptionOrNull() != null) {
            uiStateFlow.update { it.copy(publicationsState = NoneState.INSTANCE, syncPending = true) }
        }
    }
}
