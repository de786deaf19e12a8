/*
 * The library download use cases under the click-handling use case's name.
 */
package app.publication.usecase

typealias HandlePublicationClickUseCase = app.library.download.LibraryDownloadUseCases
