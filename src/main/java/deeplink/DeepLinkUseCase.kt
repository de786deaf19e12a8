/*
 * Decides what opening a deep-linked publication should do. invoke loads the publication, picks
 * the link whose media type matches the requested format and finds that link's file state by hash.
 * It then returns the first outcome that applies: open the reader, offer a format switch, report a
 * download in progress or no connection, or start a download. switchFormat carries out the switch
 * described by the FormatSwitchData inside a FormatMismatch result.
 */
package deeplink

import android.util.Log
import app.download.sync.ReadingStore
import app.model.BookFormat
import app.network4.NetworkStatus
import app.network4.NetworkStatusMonitor
import download.DownloadStatus
import downloadmanager.DownloadManager
import publication.PublicationRepository

class DeepLinkUseCase(
    private val publicationRepository: PublicationRepository,
    private val downloadRepository: ReadingStore,
    private val downloadManager: DownloadManager,
    private val connectivityMonitor: NetworkStatusMonitor,
) {
    /**
     * The checks run in a fixed order and each can end the call early, so only a request that
     * passes every one of them reaches the download start.
     */
    suspend operator fun invoke(params: DeepLinkParams): DeepLinkResult {
        Log.d("DeepLinkFlow","[UseCase] invoke(): params=$params")

        val publication = publicationRepository.observeBookState(params.publicationId)
        if (publication == null) {
            Log.w("DeepLinkFlow","[UseCase] publication NOT found in DB for id=${params.publicationId} → FileNotFound")
            return DeepLinkResult.FileNotFound
        }
        Log.d("DeepLinkFlow","[UseCase] publication found: title='${publication.title}', links=${publication.links.size}, fileStates=${publication.fileStates.size}")

        val targetFormat = BookFormat.findByPrefix(params.type)
        Log.d("DeepLinkFlow","[UseCase] target type resolved from '${params.type}' → $targetFormat")

        val targetLink = publication.links.find {
            // A link's format comes from its first indirect-acquisition type when present, falling
            // back to the link's own type, so wrapped links are compared by their inner format.
            val mediaType = it.properties?.indirectAcquisition?.firstOrNull()?.type ?: it.type
            // find returns the first match, so if several links share the target format, the rest
            // are ignored.
            BookFormat.findByPrefix(mediaType) == targetFormat
        }
        if (targetLink == null) {
            // This list only feeds the warning log below.
            val availTypes = publication.links.map {
                val mt = it.properties?.indirectAcquisition?.firstOrNull()?.type ?: it.type
                BookFormat.findByPrefix(mt)
            }
            Log.w("DeepLinkFlow","[UseCase] target type=$targetFormat not found in publication links. available=$availTypes → FileNotFound")
            return DeepLinkResult.FileNotFound
        }

        // The link's hash value is the key that ties it to one of the publication's file states.
        val targetHashFile = targetLink.fileInfo.hashValue
        Log.d("DeepLinkFlow","[UseCase] targetHashFile=$targetHashFile")

        val targetFileState = publication.fileStates.find { it.hashFile == targetHashFile }
        if (targetFileState == null) {
            Log.w("DeepLinkFlow","[UseCase] no fileState with hashFile=$targetHashFile → FileNotFound")
            return DeepLinkResult.FileNotFound
        }
        Log.d("DeepLinkFlow","[UseCase] target fileState: hashFile=${targetFileState.hashFile}, isDownloaded=${targetFileState.hasHref()}")

        // A file state with an href counts as downloaded, as the isDownloaded log above shows.
        if (targetFileState.hasHref()) {
            Log.d("DeepLinkFlow","[UseCase] target format already downloaded → OpenedReader")
            return OpenedReader(targetFileState.hashFile)
        }

        // Any downloaded file other than the target counts, whatever its format.
        val downloadedFileState = publication.fileStates.find {
            it.hasHref()
                    && it.hashFile != targetFileState.hashFile
        }
        if (downloadedFileState != null) {
            // Another format is already downloaded
            val downloadedFormat = when (targetFormat) {
                // The downloaded format is inferred from the target, not read from the file. An
                // EPUB target gives PDF, and any other target gives EPUB.
                BookFormat.EPUB -> BookFormat.PDF
                else -> BookFormat.EPUB
            }
            Log.d("DeepLinkFlow","[UseCase] another format already downloaded: hashFile=${downloadedFileState.hashFile} → FormatMismatch (target=$targetFormat, downloaded=$downloadedFormat)")
            return FormatMismatch(
                FormatSwitchData(
                    publicationId = params.publicationId,
                    downloadedHashFile = downloadedFileState.hashFile,
                    targetHashFile = targetFileState.hashFile,
                    targetFormat = targetFormat,
                    downloadedFormat = downloadedFormat,
                )
            )
        }

        // Check if any other download is in progress
        val isAnyDownloadInProgress = publication.fileStates.any { fs ->
            val download = downloadRepository.getDownload(fs.hashFile)
            // Every file state of this publication is checked, the target included. A missing
            // record or any status other than QUEUED, DOWNLOADING or PAUSED does not block.
            download != null && (download.status == DownloadStatus.QUEUED
                    || download.status == DownloadStatus.DOWNLOADING
                    || download.status == DownloadStatus.PAUSED)
        }
        if (isAnyDownloadInProgress) {
            Log.d("DeepLinkFlow","[UseCase] another download is already in progress → AlreadyDownloading")
            return DeepLinkResult.AlreadyDownloading
        }

        val hasInternet =
            connectivityMonitor.currentStatus()
        Log.d("DeepLinkFlow","[UseCase] networkStatus=${hasInternet}")
        // Only Available passes. Every other status returns NoConnection.
        if (hasInternet != NetworkStatus.Available) {
            Log.w("DeepLinkFlow","[UseCase] no network → NoConnection")
            return DeepLinkResult.NoConnection
        }

        // Start download
        Log.d("DeepLinkFlow","[UseCase] starting download via toggleDownload(publicationId=${params.publicationId}, hashFile=${targetFileState.hashFile})")
        // The call suspends until startDownloadAwait returns. Its result is not inspected, and
        // DownloadStarted follows regardless.
        downloadManager.startDownloadAwait(
            idPublication = params.publicationId,
            hashFile = targetFileState.hashFile

        )

        return DeepLinkResult.DownloadStarted
    }

    /**
     * Performs the format switch: deletes the already-downloaded format and starts
     * downloading the target format.
     *
     * @return true if the format switch was started, false if there is no network
     */
    suspend fun switchFormat(data: FormatSwitchData): Boolean {
        Log.d("DeepLinkFlow","[UseCase] switchFormat(): $data")

        // Network is checked before anything is removed, so an offline attempt leaves the
        // downloaded format in place.
        val hasInternet = connectivityMonitor.currentStatus()
        if (hasInternet != NetworkStatus.Available) {
            Log.w("DeepLinkFlow","[UseCase] switchFormat: no network ($hasInternet) → returning false")
            return false
        }

        // Delete the already-downloaded format
        Log.d("DeepLinkFlow","[UseCase] switchFormat: removing downloaded format ${data.downloadedHashFile}")
        // Removal happens before the new download is started.
        downloadManager.removeDownload(data.publicationId, data.downloadedHashFile)

        // Start downloading the target format
        Log.d("DeepLinkFlow","[UseCase] switchFormat: starting download of ${data.targetHashFile}")
        downloadManager.startDownloadAwait(
            idPublication = data.publicationId,
            hashFile = data.targetHashFile,
        )

        return true
    }
}
