package app.publication.usecase

/** The library search use case; the app builds one for each search view model. */
typealias SearchPublicationsUseCase = app.library.download.SearchResultsBuilder
