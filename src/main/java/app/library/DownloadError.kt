/*
 * A ReaderState variant that carries only an error message string.
 */
package app.library

data class DownloadError(val error: String) : ReaderState()
