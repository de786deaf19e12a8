/*
 * Extension actions on CollectionMenuAgent for one publication entry: toggle its read mark,
 * download or open it, and cancel its download. The read toggle needs bookStateRepository to be a
 * BookStateRepositoryImpl, otherwise the cast throws.
 */
package app.reading

import app.download3.ConnectivityUnavailable
import app.download3.ShowFormatDialog
import app.library.ShowConnectivityError
import app.reading.LibraryViewModelBase.Companion.setPublicationLoading
import app.repository.BookStateRepositoryImpl
import publication.Downloaded
import publication.Downloading
import publication.Finished
import publication.PublicationItem

/**
 * Flips the stored mark: an entry already Finished is saved as false, any other read status as
 * true.
 */
suspend fun CollectionMenuAgent.updateReadStatus(entry: PublicationItem) {
    (bookStateRepository as BookStateRepositoryImpl).localSource.setBookMarkedRead(
        entry.identifier,
        entry.readStatusBook !is Finished
    )
}

suspend fun CollectionMenuAgent.downloadAndShowFormat(entry: PublicationItem) {
    // A downloaded entry reuses its file and an entry still downloading skips a new download;
    // forceOpen is always requested.
    val result = handlePublicationClickUseCase.downloadBook(
        id = entry.identifier,
        useDownloaded = entry.downloadUiStatus is Downloaded,
        skipDownload = entry.downloadUiStatus is Downloading,
        formats = entry.listFileFormats,
        forceOpen = true
    )
    // A format dialog marks the entry as loading with the result's forceOpen, missing connectivity
    // emits an error event, and any other result is ignored.
    when (result) {
        is ShowFormatDialog -> setPublicationLoading(entry, result.forceOpen)
        is ConnectivityUnavailable -> events.emit(ShowConnectivityError)
        else -> {}
    }
}

suspend fun CollectionMenuAgent.cancelDownload(entry: PublicationItem) {
    // first throws NoSuchElementException when no format is downloaded; otherwise the first
    // downloaded format's hashFile selects the download to remove.
    val mimeType = entry.listFileFormats.first { it.isDownloaded }.hashFile
    downloadManager.removeDownload(entry.identifier, mimeType)
}
