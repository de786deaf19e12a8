/*
 * Schedules and cancels one-time background downloads through WorkManager. Each download is keyed
 * by a tag built from the publication and file state ids, and that tag also serves as the unique
 * work name. Enqueueing builds a request for DownloadTask and then records the request id with the
 * sync manager on an IO coroutine. Cancelling reads the tag's work infos once and cancels only if
 * some of them are unfinished.
 */
package app.download5

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.download.sync.DownloadSyncManager
import com.evderio.reader.core.DownloadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DownloadScheduler(
    private val downloadService: DownloadSyncManager,
    val workManager: WorkManager,
) {
    fun enqueueDownload(publicationId: String, fileStateId: String) {
        val tag = downloadTag(publicationId, fileStateId)
        val workRequest =
            OneTimeWorkRequest.Builder(DownloadTask::class.java)
                .addTag(tag)
                .setInputData(
                    workDataOf(
                        "PARAM_PUBLICATION_ID" to publicationId,
                        "PARAM_FILE_STATE_ID" to fileStateId,
                    )
                )
                .build()

        // With KEEP, if unfinished work already holds this name, the new request is ignored and
        // the existing work keeps running.
        workManager.enqueueUniqueWork(
            /* uniqueWorkName = */ tag,
            /* existingWorkPolicy = */ ExistingWorkPolicy.KEEP,
            /* work = */ workRequest,
        )
        CoroutineScope(Dispatchers.IO).launch {
            downloadService.assignDownloadToCollection(workRequest.id.toString(), fileStateId, publicationId)
        }
    }

    /**
     * Suspends only until the first emission of the work infos; an empty list cancels nothing.
     */
    suspend fun cancelDownload(publicationId: String, fileStateId: String) {
        val tag = downloadTag(publicationId, fileStateId)

        // Cancel work by tag while any of its work is still unfinished
        if (workManager.getWorkInfosByTagFlow(tag).first().any { !it.state.isFinished }) {
            workManager.cancelAllWorkByTag(tag)
        }
    }
}
