/*
 * Removes a downloaded file state as a background WorkManager coroutine job. Callers enqueue it
 * with input from buildInputData, and doWork checks that both ids are present before passing the
 * file state id to DownloadSyncManager.removeDownload.
 */
package com.evderio.reader.core

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.download.sync.DownloadSyncManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveDownloadTask(
    context: Context,
    parameters: WorkerParameters,
    private val downloadService: DownloadSyncManager
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        val idPublication = inputData.getString(PARAM_PUBLICATION_ID)
        val idFileState = inputData.getString(PARAM_FILE_STATE_ID)
        return try {
            // If either id is missing, this throws, and the catch below turns that into failure.
            require(idPublication != null && idFileState != null)
            removeDownload(idFileState)

            Result.success()
        } catch (e: Exception) {
            // A failure result, unlike retry, tells WorkManager not to run this request again.
            Result.failure()
        }
    }

    suspend fun removeDownload(idFileState: String) {
        // Failures while removing the download are ignored
        runCatching {
            // The removal runs on the IO dispatcher, and its errors never reach doWork, so doWork
            // still returns success.
            withContext(Dispatchers.IO) {
                downloadService.removeDownload(idFileState)
            }
        }
    }

    companion object {
        const val PARAM_PUBLICATION_ID = "PARAM_PUBLICATION_ID"
        const val PARAM_FILE_STATE_ID = "PARAM_FILE_STATE_ID"

        /** The input data naming the download to remove. */
        fun buildInputData(publicationId: String, fileStateId: String): Data =
            workDataOf(PARAM_PUBLICATION_ID to publicationId, PARAM_FILE_STATE_ID to fileStateId)
    }
}
