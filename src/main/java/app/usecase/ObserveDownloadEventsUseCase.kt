package app.usecase

/** Observes the download events; the app builds it on the download sync manager. */
typealias ObserveDownloadEventsUseCase = app.library.download.DownloadCompletionHandler
