package app.usecase

import app.library.download.DownloadEventResult
import publication.Downloaded
import publication.Downloading
import publication.PublicationItem

/** The library's download use cases, as a tap on a publication runs them. */
typealias HandlePublicationClickUseCase = app.library.download.LibraryDownloadUseCases

/**
 * A tap on [item]: opens its downloaded file, or starts the download of its format. [forceOpen]
 * opens the reader once the download completes. Gives the use case's outcome.
 */
suspend operator fun HandlePublicationClickUseCase.invoke(item: PublicationItem, forceOpen: Boolean): Any? =
    downloadBook(
        id = item.identifier,
        useDownloaded = item.downloadUiStatus is Downloaded,
        skipDownload = item.downloadUiStatus is Downloading,
        formats = item.listFileFormats,
        forceOpen = forceOpen,
    )

/**
 * A finished download of a book marked read (the event names it) resets the book's downloads and
 * marks it not read, as opening it from the library does.
 */
suspend fun HandlePublicationClickUseCase.onDownloadEvent(event: DownloadEventResult) {
    event.finishedBookId?.let { removeBookDownloads(it) }
}
