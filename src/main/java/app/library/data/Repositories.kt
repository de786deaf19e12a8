/*
 * Lets app.library.data code name two app.repository types without importing them.
 */
package app.library.data

typealias DownloadManager = app.repository.DownloadManager
typealias BookStateRepository = app.repository.BookStateRepository
