/*
 * Holds one book format's download state: publication, file hash, progress and completion.
 */
package app.download3

import app.model.BookFormat

data class FileFormatItem(
    val type: BookFormat,
    val idPublication: String,
    val hashFile: String,
    val progress: Int,
    val isDownloaded: Boolean
)
