package app.download.sync

import android.net.Uri
import app.database.TransactionRunner
import download.Download
import download.DownloadReady
import download.DownloadStatus
import app.download.prefs.DownloadPreferences
import app.publication.repository.PublicationRepository

import java.io.File
import java.time.Instant
import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

import kotlinx.coroutines.flow.MutableSharedFlow as m0_2

class DownloadSyncManager(
    val downloadRepository: DownloadRepository,
    val downloadPreferences: DownloadPreferences,
    val publicationRepository: PublicationRepository,
    val transactionRunner: TransactionRunner,
    val downloadEventsFlow: m0_2<DownloadEvent>
) {

    /** Stores the downloaded file on its file state, then tells the library that it is ready. */
    suspend fun completeDownload(download: Download) {
        val record = publicationRepository.findFileState(download.fileStateId)
        if (record != null) {
            val updated = record.copy(
                rawMediaType = download.mediaType ?: record.rawMediaType,
                href = download.downloadFilePath
            )
            publicationRepository.syncPublication(updated)
        }
        downloadEventsFlow.emit(DownloadReady(download.publicationId, download.fileStateId))
    }

    /**
     * Picks the image whose width is closest to [targetWidth], falling back to the first image.
     */
    suspend fun getImageUrl(targetWidth: Int, id: String): String? {
        val images = publicationRepository.observeBookState(id)?.images ?: return null
        val closest = images
            .filter { it.width != null }
            .minByOrNull { abs((it.width ?: 0) - targetWidth) }
        // A closest image without a url falls back to the first image's url, which may also be
        // null.
        closest?.href?.let { return it }
        return images.firstOrNull()?.href
    }

    suspend fun getDownload(id: String): Download? = downloadRepository.getDownload(id)

    /**
     * Records the download of file state [fileStateId] that work [workId] was enqueued for, when
     * none is stored yet: not yet started, with its notification id and LCP flag, and the time of
     * the request as start time, which the worker keeps when it takes the download up.
     */
    suspend fun assignDownloadToCollection(workId: String, fileStateId: String, publicationId: String) {
        if (downloadRepository.getDownload(fileStateId) != null) return
        val now = Instant.now()
        saveDownload(
            Download(
                fileStateId = fileStateId,
                publicationId = publicationId,
                progress = 0f,
                status = DownloadStatus.NONE,
                startTime = now,
                updateTime = now,
                isLcpFile = isLcp(fileStateId),
                notificationId = getNotificationId(fileStateId),
            )
        )
    }

    /** Whether file state [id] is an LCP-protected file: only those carry a passphrase. */
    suspend fun isLcp(id: String): Boolean = publicationRepository.findFileState(id)?.passphrase != null

    /**
     * Deletes the downloaded file of file state [id] (kept as the file state's href, see [completeDownload]; the
     * download row has no path), clears that href, then forgets its download.
     */
    suspend fun removeDownload(id: String) {
        val download = downloadRepository.getDownload(id) ?: return
        val fileState = publicationRepository.findFileState(id)
        withContext(Dispatchers.IO) {
            (fileState?.href ?: download.downloadFilePath)
                ?.let { Uri.parse(it).path }
                ?.let { File(it).delete() }
            fileState?.let { publicationRepository.syncPublication(it.copy(href = null)) }
            transactionRunner.runInTransaction {
                downloadRepository.delete(id)
            }
        }
    }

    suspend fun getNotificationId(id: String): Int {
        val notificationId = downloadRepository.getDownload(id)?.notificationId
        // Zero counts as no assigned id, so it takes a fresh one from the counter instead.
        if (notificationId != null && notificationId != 0) {
            return notificationId
        }
        return nextNotificationId()
    }

    suspend fun isDownloaded(id: String): Boolean =
        publicationRepository.findFileState(id)?.hasHref() == true

    /**
     * Returns the stored id and advances the stored counter, wrapping around the reserved range.
     */
    suspend fun nextNotificationId(): Int {
        val currentId = downloadPreferences.notificationId.flowOn(Dispatchers.IO).first()
        // Wraps from LAST_NOTIFICATION_ID back to FIRST_NOTIFICATION_ID, so a stored value already
        // in range stays within 45890..55890; e.g. 55890 is returned and 45890 stored.
        val nextId = if (currentId == LAST_NOTIFICATION_ID) FIRST_NOTIFICATION_ID else currentId + 1
        downloadPreferences.setNotificationId(nextId)
        // Returns the value read before advancing, so the next call gets the following id.
        return currentId
    }

    suspend fun getTitle(id: String): String =
        publicationRepository.observeBookState(id)?.title ?: ""

    suspend fun saveDownload(download: Download) {
        withContext(Dispatchers.IO) {
            transactionRunner.runInTransaction {
                downloadRepository.save(download)
            }
        }
    }

    companion object {
        private const val FIRST_NOTIFICATION_ID = 45890
        private const val LAST_NOTIFICATION_ID = 55890
    }
}
