/*
 * Hands download starts to the scheduler and queues removal as one-off background work through
 * that scheduler's WorkManager.
 */
package app.repository

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import app.download5.DownloadScheduler
import com.evderio.reader.core.RemoveDownloadTask

class DownloadManagerImpl(
    private val downloadWorkerManager: DownloadScheduler,
) : DownloadManager {
    override suspend fun startDownloadAwait(publicationId: String, fileStateId: String) {
        downloadWorkerManager.enqueueDownload(publicationId, fileStateId)
    }

    override fun removeDownload(publicationId: String, fileStateId: String) {
        // Scheduling failures are ignored.
        try {
            // The shared tag lets all removal jobs be found together, and the input data carries
            // both ids to the task.
            val downloadRequest =
                OneTimeWorkRequestBuilder<RemoveDownloadTask>()
                    .addTag("REMOVE_DOWNLOAD_TAG")
                    .setInputData(
                        RemoveDownloadTask.buildInputData(
                            publicationId,
                            fileStateId
                        )
                    )
                    .build()
            // The unique name joins tag and both ids, e.g. REMOVE_DOWNLOAD_TAGp1_f2 for p1 and f2,
            // and REPLACE swaps out any pending removal for that same pair.
            downloadWorkerManager.workManager.enqueueUniqueWork(
                "REMOVE_DOWNLOAD_TAG" + publicationId + "_" + fileStateId,
                ExistingWorkPolicy.REPLACE,
                downloadRequest
            )
        } catch (e: Throwable) {
        }
    }
}
