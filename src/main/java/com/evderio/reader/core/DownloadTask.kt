/*
 * Runs one publication file download as a WorkManager job and keeps a stored download entry and
 * system notifications in step with it. doWork reads the publication and file-state ids from the
 * input data. startDownload creates or requeues the entry and loads a cover image. runDownload
 * then drives the downloader, while a side coroutine turns progress values into
 * foreground-notification updates through a conflated channel. Success marks the entry downloaded,
 * warms the LCP cache for LCP files and posts grouped completion notices; an error marks the entry
 * cancelled or failed, and only a failure returns a localized message.
 */
package com.evderio.reader.core

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import coil.ImageLoader
import coil.request.ImageRequest
import com.evderio.reader.app.R
import download.Download
import download.DownloadStatus
import app.download.Downloader
import files.NoSpaceLeftException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.retriever.PublicationImporter
import storage.FileSystemIoError
import storage.InsufficientSpaceError
import app.download.sync.DownloadSyncManager
import task.DownloadException
import java.io.File
import java.time.Instant
import java.util.Random
import java.util.concurrent.CancellationException

/**
 * Besides the WorkManager context and parameters, the constructor takes four dependencies, so
 * WorkManager's default reflective factory cannot build this worker and a custom WorkerFactory has
 * to supply them.
 */
class DownloadTask(
    context: Context,
    parameters: WorkerParameters,
    private val downloadService: DownloadSyncManager,
    private val downloader: Downloader,
    private val imageLoader: ImageLoader,
    private val lcpCacheWarmer: PublicationImporter,
) : CoroutineWorker(context, parameters) {

    /**
     * Parent job for the progress-update coroutine launched in downloadPublication.
     */
    private val scope = Job()
    private val ioDispatcher = Dispatchers.IO

    // Progress updates for the foreground notification, closed when the work ends
    private var job: Channel<Float>? = null

    /**
     * Set by startDownload and then reused as the large icon of the foreground, completed and
     * error notifications; it stays null when there is no cover.
     */
    private var coverBitmap: Bitmap? = null

    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Size in pixels the cover is loaded with
    private val imageSize by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
    }

    // Builders for notifications
    private val foregroundBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(android.R.drawable.stat_sys_download)
        .setOngoing(true)
        .setOnlyAlertOnce(true)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .addAction(
            android.R.drawable.ic_delete,
            "Cancel",
            WorkManager.getInstance(applicationContext).createCancelPendingIntent(id)
        )
    /**
     * These builders are shared fields that are mutated with the title and cover before each
     * build; completion notices share a group so the summary posted in notifyDownloadComplete can
     * bundle them.
     */
    private val completedBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setGroup(NOTIFICATION_GROUP)
        .setSmallIcon(android.R.drawable.stat_sys_download_done)
        .setContentText("Completed")
    private val errorBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setSmallIcon(android.R.drawable.stat_notify_error)
        .setContentText("Download error")

    /**
     * A missing input id makes require throw, which yields failure unless the work was stopped; an
     * entry that is already running or already downloaded ends in success without any transfer.
     */
    override suspend fun doWork(): Result {
        val publicationId = inputData.getString(PARAM_PUBLICATION_ID)
        val fileStateId = inputData.getString(PARAM_FILE_STATE_ID)

        return try {
            require(publicationId != null && fileStateId != null)

            // Create or reset the download entry; null when a download is already running
            val (download, title) = startDownload(publicationId, fileStateId) ?: return Result.success()

            // Nothing to do when the file was already downloaded
            if (download == null) return Result.success()

            // Download publication file
            runDownload(download, title)

        } catch (e: Throwable) {
            // isStopped becomes true when the work is cancelled, for example through the Cancel
            // action on the foreground notification, so a stop ends as success.
            if (isStopped) Result.success() else Result.failure()
        } finally {
            // Cancels the progress channel on every exit path, including when an exception skipped
            // the cancel inside downloadPublication.
            job?.cancel()
        }
    }

    /**
     * The inner catch hands any Exception to reportFailure, which swallows cancellations, so the
     * result is success, and rethrows other errors to the outer catch, which maps them to a
     * failure carrying a message.
     */
    suspend fun runDownload(download: Download, title: String): Result {
        try {
            try {
                downloadPublication(download, title)
                notifyDownloadComplete(download, title)
            } catch (e: Exception) {
                // Stops progress updates first so the update loop cannot repost the foreground
                // notification after the status changes.
                job?.cancel()
                reportFailure(download, title, e)
            }
        } catch (e: Throwable) {
            // Only a DownloadException counts as out of space: either an InsufficientSpaceError or
            // a FileSystemIoError caused by NoSpaceLeftException; every other throwable gets the
            // generic message.
            val insufficientSpace = e is DownloadException && when (val error = e.error) {
                is FileSystemIoError -> error.cause is NoSpaceLeftException
                is InsufficientSpaceError -> true
                else -> false
            }
            val message = if (insufficientSpace) {
                applicationContext.getString(R.string.publication_error_filesystem_insufficient_space)
            } else {
                applicationContext.getString(R.string.description_generic_error)
            }
            return Result.failure(workDataOf(PARAM_RESULT_MESSAGE to message))
        }
        return Result.success()
    }

    /**
     * Returns null when the entry is queued, downloading or paused, and a pair with a null
     * download when it is already downloaded; otherwise it saves a QUEUED entry and returns it
     * with the title.
     */
    suspend fun startDownload(publicationId: String, fileStateId: String): Pair<Download?, String>? {
        val existing = downloadService.getDownload(fileStateId)
        val title = downloadService.getTitle(publicationId)

        // The file is still being downloaded
        if (existing != null) {
            val status = existing.status
            if (status == DownloadStatus.QUEUED || status == DownloadStatus.DOWNLOADING || status == DownloadStatus.PAUSED) {
                return null
            }
        }

        var startTime = Instant.now()
        val download = if (existing != null) {
            // If the file is already downloaded, skip the download
            if (existing.status == DownloadStatus.DOWNLOADED) {
                null
            } else {
                // Unfinished downloads keep their original start time
                val status = existing.status
                // Only statuses other than the four handled above keep the stored start time;
                // failed and cancelled entries restart with the current instant.
                if (status != DownloadStatus.DOWNLOADED && status != DownloadStatus.FAILED && status != DownloadStatus.CANCELLED) {
                    startTime = existing.startTime
                }
                existing.copy(status = DownloadStatus.QUEUED, startTime = startTime)
            }
        } else {
            createDownloadState(publicationId, fileStateId, startTime)
        }

        if (download != null) {
            downloadService.saveDownload(download)
        }

        // Loaded even when the download is skipped, and before the first notification that uses
        // it.
        coverBitmap = loadCoverBitmap(publicationId)
        return Pair(download, title)
    }

    suspend fun downloadPublication(download: Download, title: String) {
        val notificationManagerCompat = NotificationManagerCompat.from(applicationContext)
        // Creates the low-importance channel on first use; later runs find it and skip this step.
        if (notificationManagerCompat.getNotificationChannelCompat(CHANNEL_ID) == null) {
            notificationManagerCompat.createNotificationChannel(
                NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                    .setName("Download status")
                    .build()
            )
        }

        foregroundBuilder
            .setContentTitle("Preparing to download")
            .setContentText("Preparing")
            .setProgress(100, 0, true)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setLargeIcon(coverBitmap)
        // An indeterminate bar shows until the first progress value arrives.
        setForegroundNotification(download, foregroundBuilder.build())

        // Keeps the foreground notification in step with the reported progress
        CoroutineScope(ioDispatcher + scope).launch {
            // Conflated capacity keeps only the newest value, so trySend never suspends the
            // download flow and a slow notification update skips stale percentages.
            val updates = Channel<Float>(Channel.CONFLATED)
            job = updates
            // Loops until the channel is cancelled; for example, a value of 42.7 sets the bar to
            // 42 of 100 under the publication title.
            for (progress in updates) {
                foregroundBuilder
                    .setContentTitle(title)
                    .setProgress(100, progress.toInt(), false)
                setForegroundNotification(download, foregroundBuilder.build())
            }
        }

        downloader.download(download).collect { progress ->
            download.progress = progress
            job?.trySend(progress)
        }

        // Ends the update loop before completion handling so that no late progress update reposts
        // the foreground notification.
        job?.cancel()
    }

    suspend fun loadCoverBitmap(publicationId: String): Bitmap? {
        // imageSize is used both to pick the cover URL and to size the decoded bitmap.
        val coverUrl = downloadService.getImageUrl(imageSize, publicationId) ?: return null
        return try {
            val request = ImageRequest.Builder(applicationContext)
                .data(coverUrl)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .size(imageSize)
                .build()
            (imageLoader.execute(request).drawable as? BitmapDrawable)?.bitmap
        } catch (e: Exception) {
            null
        }
    }

    suspend fun createDownloadState(publicationId: String, fileStateId: String, startTime: Instant): Download {
        val notificationId = downloadService.getNotificationId(fileStateId)
        val isLcp = downloadService.isLcp(fileStateId)
        return Download(
            fileStateId = fileStateId,
            publicationId = publicationId,
            progress = 0f,
            status = DownloadStatus.QUEUED,
            startTime = startTime,
            updateTime = startTime,
            downloadFilePath = null,
            isLcpFile = isLcp,
            notificationId = notificationId
        )
    }

    /**
     * The entry is saved as DOWNLOADED and completed before the LCP warm-up, and the per-download
     * notification is removed before the completion notices are posted.
     */
    suspend fun notifyDownloadComplete(download: Download, publicationTitle: String) {
        download.status = DownloadStatus.DOWNLOADED
        download.progress = 100f
        downloadService.saveDownload(download)
        downloadService.completeDownload(download)

        // Cache LCP license document
        warmLcpCache(download)

        // This is the same id used for the foreground notification, so cancelling it clears the
        // progress bar.
        download.notificationId?.let { notificationManager.cancel(it) }

        completedBuilder
            .setContentTitle(publicationTitle)
            .setLargeIcon(coverBitmap)

        // Group summary for all completed downloads
        val summary = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle("Download complete")
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setGroup(NOTIFICATION_GROUP)
            .setGroupSummary(true)
            .build()
        // The fixed id makes each completion replace the one summary instead of adding another.
        notificationManager.notify(COMPLETE_SUMMARY_NOTIFICATION_ID, summary)

        // Show notification
        val publicationNotification = completedBuilder.build()
        // A random id keeps each completion notice separate from earlier ones.
        notificationManager.notify(Random().nextInt(), publicationNotification)
    }

    /**
     * Runs this worker in the foreground with the given notification
     */
    suspend fun setForegroundNotification(download: Download, notification: Notification) {
        // Without a notification id the worker never enters the foreground and no progress is
        // shown.
        val notificationId = download.notificationId ?: return
        try {
            // From API 29 the data-sync foreground service type is passed with the notification.
            val foregroundInfo = if (Build.VERSION.SDK_INT >= 29) {
                ForegroundInfo(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                ForegroundInfo(notificationId, notification)
            }
            setForeground(foregroundInfo)
        } catch (e: IllegalStateException) {
            // The IllegalStateException is only logged, so a late progress update cannot fail the
            // download.
            Log.e("DownloadTask", "DownloadTask called setForeground while already completed")
        }
    }

    /**
     * Mark the download as failed and show notification that download failed
     */
    private suspend fun showFailedNotification(download: Download, publicationTitle: String) {
        download.status = DownloadStatus.FAILED
        downloadService.saveDownload(download)

        download.notificationId?.let { notificationManager.cancel(it) }

        errorBuilder
            .setContentTitle(publicationTitle)
            .setLargeIcon(coverBitmap)
        val errorNotification = errorBuilder.build()
        notificationManager.notify(Random().nextInt(), errorNotification)
    }

    /**
     * Mark the download as cancelled and remove its notification
     */
    private suspend fun cancelNotification(download: Download) {
        download.status = DownloadStatus.CANCELLED
        downloadService.saveDownload(download)
        // The id is fetched from the service rather than read from the entry, so this does not
        // depend on the entry's notificationId being set.
        notificationManager.cancel(downloadService.getNotificationId(download.fileStateId))
    }

    /**
     * Download failed
     */
    suspend fun reportFailure(download: Download, publicationTitle: String, error: Exception) {
        // A worker stop or a CancellationException counts as cancellation; anything else counts as
        // failure.
        val isCancelled = isStopped || error is CancellationException
        // NonCancellable lets the status save and the notification calls suspend even while the
        // worker's coroutine is being cancelled, where they would otherwise throw at once.
        withContext(NonCancellable) {
            if (isCancelled) {
                cancelNotification(download)
            } else {
                showFailedNotification(download, publicationTitle)
            }
        }
        if (!isCancelled) {
            // Rethrown so that runDownload's outer catch turns it into a failure result;
            // cancellations return normally instead.
            throw error
        }
    }

    /**
     * Does nothing for non-LCP files, for unknown file states, or when neither the file state's
     * href nor the saved download path is set; the href takes precedence.
     */
    suspend fun warmLcpCache(download: Download) {
        if (!download.isLcpFile) return

        val fileState = downloadService.publicationRepository.findFileState(download.fileStateId) ?: return
        val mediaType = fileState.rawMediaType
        val fileUri = fileState.href ?: download.downloadFilePath ?: return

        // If the URI has no path or cannot be parsed, file is null and the warmer does nothing.
        val file = runCatching { File(Uri.parse(fileUri).path!!) }.getOrNull()
        // Awaited, so the completion notification is posted only after the import returns.
        lcpCacheWarmer.awaitImport(file, mediaType)
    }

    companion object {
        /**
         * Static entry points to the two private status helpers, with the task passed explicitly.
         */
        @JvmStatic suspend fun cancelNotification(task: DownloadTask, download: Download) = task.cancelNotification(download)
        @JvmStatic suspend fun showFailedNotification(task: DownloadTask, download: Download, publicationTitle: String) =
            task.showFailedNotification(download, publicationTitle)
        /**
         * Keys for the input ids read in doWork and for the failure message that runDownload
         * writes to the output data.
         */
        const val PARAM_PUBLICATION_ID = "PARAM_PUBLICATION_ID"
        const val PARAM_FILE_STATE_ID = "PARAM_FILE_STATE_ID"
        const val PARAM_RESULT_MESSAGE = "PARAM_RESULT_MESSAGE"
        private const val CHANNEL_ID = "com.evderio.reader.DOWNLOAD_CHANNEL_ID"
        private const val NOTIFICATION_GROUP = "com.evderio.reader.DOWNLOAD_COMPLETE_GROUP"
        private const val COMPLETE_SUMMARY_NOTIFICATION_ID = 45889
    }
}
