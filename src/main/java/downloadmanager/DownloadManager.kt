/*
 * Lets this package use app.repository.DownloadManager as DownloadManager without importing it.
 */
package downloadmanager

typealias DownloadManager = app.repository.DownloadManager
