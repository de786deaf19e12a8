/*
 * Holds a download event's outcome; both fields default to null when nothing applies.
 */
package app.library.download

data class DownloadEventResult(
    val errorMessage: String? = null,
    val finishedBookId: String? = null
)
