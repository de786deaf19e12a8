/*
 * Exposes the app's download, book state, publication and library sort types under domain-layer
 * names.
 */
package app.domain

typealias DownloadManager = app.repository.DownloadManager
typealias BookStateRepository = app.repository.BookStateRepository
typealias PublicationRepository = app.publication.PublicationRepository
typealias LibrarySortPreferences = app.repository.LibrarySortSettings
