package app.library.download

import app.account.AccountProvider
import app.download.cache.DownloadHashCache
import app.download3.Completed
import app.download3.ConnectivityUnavailable
import app.download3.FileFormatItem
import app.download3.NotFound
import app.download3.ShowFormatDialog
import app.download3.Started
import app.network4.Account2
import app.network4.NetworkStatus
import app.publication.PublicationRepository
import app.reader.state.OpenReader
import app.reader5.ReaderStateHolder
import app.repository.BookStateRepository
import app.repository.DownloadManager
import publication.PublicationItem

/**
 * Both repositories are cast to concrete types at every use. Any other implementation throws
 * ClassCastException.
 */
class LibraryDownloadUseCases(
    private val readerStateRepository: AccountProvider,
    private val publicationRepository: PublicationRepository,
    private val bookStateRepository: BookStateRepository,
    private val downloadManager: DownloadManager,
    private val connectivityMonitor: Account2,
) {

    /**
     * A click on [publicationItem]: opens a format that is already downloaded, or else starts the
     * download of its format, or asks for one when there are several. [forceOpen] opens the reader
     * once the download completes.
     */
    suspend operator fun invoke(publicationItem: PublicationItem, forceOpen: Boolean = true): Any? =
        startDownloads(
            id = publicationItem.identifier,
            useDownloaded = publicationItem.listFileFormats.any { it.isDownloaded },
            skipDownload = false,
            formats = publicationItem.listFileFormats,
            forceOpen = forceOpen,
        )

    /**
     * Resets all file states of the book and marks the book as not read
     */
    suspend fun removeBookDownloads(id: String) {
        // loop through all fileStates for this book and reset them
        val libraryDao = (this.publicationRepository as app.publication.PublicationRepositoryImpl).observeBookState(id)
        // With no library entry nothing is reset, but the book is still marked not read below.
        if (libraryDao != null) {
            // Each file state is written separately with progress 0 and an empty interaction
            // object. A failure part way leaves earlier ones reset.
            for (fileState in libraryDao.fileStates) {
                // reset the progress and the interactions of this fileState
                (this.publicationRepository as app.publication.PublicationRepositoryImpl).syncPublication(
                    fileState.copy(
                        progress = 0,
                        position = "{}",
                    )
                )
            }
        }

        // mark the book as not read
        this.bookStateRepository.setBookMarkedRead(id, isRead = false)
    }

    /**
     * Starts the download of a book, or opens a format that is already downloaded.
     * @param id the identifier of the book
     * @param formats the download items of the book
     * @param forceOpen whether the reader should be opened when the download completes
     */
    suspend fun startDownloads(
        id: String,
        useDownloaded: Boolean,
        skipDownload: Boolean,
        formats: List<FileFormatItem>,
        forceOpen: Boolean
    ): Any? {
        // skipDownload returns NotFound before the network is checked.
        if (!useDownloaded) {
            if (skipDownload) {
                return NotFound
            } else {
                // check the network connection
                val networkStatus = this.connectivityMonitor.currentStatus()

                // Connectivity is checked before any hash is flagged, so an offline attempt leaves
                // no skip flag behind.
                if (networkStatus != NetworkStatus.Available) {
                    return ConnectivityUnavailable
                } else if (formats.size == 1) {
                    val publicationFile = formats.single()
                    // do not open the reader when this download completes
                    if (!forceOpen) DownloadHashCache.hashes.add(publicationFile.hashFile)

                    // The hash is flagged before this call so the completion handler already sees
                    // it. The call is awaited before Completed is returned.
                    this.downloadManager.startDownloadAwait(
                        idPublication = publicationFile.idPublication,
                        hashFile = publicationFile.hashFile,
                    )

                    return Completed
                } else {
                    return ShowFormatDialog(forceOpen)
                }
            }
        }

        // check for local files
        val localFormat = formats.firstOrNull { it.isDownloaded }
        // List order decides which downloaded format opens when several are.
        if (localFormat != null) {
            this.notifyDownloadFinished(localFormat)
            return Started
        } else {
            // look for a file state of the book that has an href
            val publicationFile = this.findDownloadItem(id, formats)
                ?: return NotFound

            this.notifyDownloadFinished(publicationFile)
            return Started
        }
    }

    /**
     * A file state with an href counts as available and opens the reader at once. Without one the
     * download is started.
     */
    suspend fun startDownload(item: FileFormatItem, forceOpen: Boolean): Any {
        val fileState = (this.publicationRepository as app.publication.PublicationRepositoryImpl).findFileState(item.hashFile)

        if (fileState == null) {
            // no file state for this file
            return NotFound
        }

        if (fileState.href != null) {
            // there is an href for this file state
            this.notifyDownloadFinished(item)
            return Started
        } else {
            // do not open the reader when this download completes
            if (!forceOpen) DownloadHashCache.hashes.add(item.hashFile)

            this.downloadManager.startDownloadAwait(
                idPublication = item.idPublication,
                hashFile = item.hashFile,
            )

            return Completed
        }
    }

    /**
     * Opens the reader for the item. The downloads of a book that is marked as read are reset first
     */
    suspend fun notifyDownloadFinished(item: FileFormatItem) {
        // get the library data
        val libraryDao = (this.publicationRepository as app.publication.PublicationRepositoryImpl).observeBookState(item.idPublication)

        // A book marked read has its downloads reset and is marked not read before opening. The
        // reader opens in both cases.
        if (libraryDao?.bookState?.markedRead == true) {
            // The reset uses the library entry's identifier, not item.idPublication.
            this.removeBookDownloads(libraryDao.identifier)
        }

        (this.readerStateRepository as ReaderStateHolder).updateState(
            OpenReader(
                hashFile = item.hashFile,
            )
        )
    }

    /**
     * When the user wants to open a book they may already have a local file.
     * If there is none then, other file options should be provided for the
     * file.
     */
    suspend fun downloadBook(
        id: String, // the id of the book
        useDownloaded: Boolean,
        skipDownload: Boolean,
        formats: List<FileFormatItem>,
        forceOpen: Boolean,
    ): Any? {

        // Without useDownloaded everything is delegated. With it, the book's downloads are reset
        // before a format is looked for.
        if (!useDownloaded) {
            return this.startDownloads(
                id = id,
                useDownloaded = useDownloaded,
                skipDownload = skipDownload,
                formats = formats,
                forceOpen = forceOpen,
            )
        } else {
            // reset the downloads of the book
            this.removeBookDownloads(id)

            // open the existing locally downloaded file
            val formatItem = formats.firstOrNull { it.isDownloaded }
                ?: this.findDownloadItem(id, formats)

            if (formatItem != null) {
                // here the reader should be opened
                (this.readerStateRepository as ReaderStateHolder).updateState(
                    OpenReader(
                        hashFile = formatItem.hashFile,
                    )
                )

                return Started
            } else {
                // The book's downloads have already been reset when NotFound is returned here.
                return NotFound
            }
        }
    }

    /**
     * Takes the first file state with an href, in repository order. Returns null when the book or
     * such a state is missing.
     */
    suspend fun findDownloadItem(id: String, formats: List<FileFormatItem>): FileFormatItem? {
        // get the first file state that has an href
        val libraryDao = (this.publicationRepository as app.publication.PublicationRepositoryImpl).observeBookState(id)
            ?: return null

        val notDownloaded = libraryDao.fileStates.firstOrNull { it.hasHref() }
            ?: return null

        // get the format Item if exists
        val formatItem = formats.firstOrNull { it.hashFile == notDownloaded.hashFile }

        if (formatItem != null) {
            // The result is always flagged as downloaded, whether copied from formats or built
            // from the file state.
            return formatItem.copy(isDownloaded = true)
        } else {
            // the information has to be derived using the fileState
            val mediaTypeLookup = app.model.MediaTypeLookup.findByPrefix(notDownloaded.rawMediaType)

            // Built only when formats has no entry with this hash. idPublication is the requested
            // id.
            return FileFormatItem(
                type = mediaTypeLookup,
                idPublication = id,
                hashFile = notDownloaded.hashFile,
                progress = notDownloaded.progress,
                isDownloaded = true,
            )
        }
    }
}
