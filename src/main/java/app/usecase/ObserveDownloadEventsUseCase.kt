package app.usecase

import app.library.download.DownloadEventResult
import download.DownloadReady
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Observes the download events; the app builds it on the download sync manager. */
typealias ObserveDownloadEventsUseCase = app.library.download.DownloadCompletionHandler

/**
 * The download events as the library handles them: a finished download runs the success use case,
 * whose book id (set only for a book marked read) comes with the event; a failed run is printed
 * and gives an event without a book.
 */
operator fun ObserveDownloadEventsUseCase.invoke(): Flow<DownloadEventResult> =
    downloadService.downloadEventsFlow.map { outcome ->
        if (outcome is DownloadReady) {
            val result = handleDownloadSuccessUseCase.handleSuccess(outcome.id)
            result.exceptionOrNull()?.printStackTrace()
            DownloadEventResult(finishedBookId = result.getOrNull())
        } else {
            DownloadEventResult()
        }
    }
