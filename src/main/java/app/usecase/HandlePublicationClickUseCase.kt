package app.usecase

/** The library's download use cases, as a tap on a publication runs them. */
typealias HandlePublicationClickUseCase = app.library.download.LibraryDownloadUseCases
