/*
 * Inputs for switchFormat: which file to remove, which to download.
 */
package deeplink

import app.model.BookFormat

data class FormatSwitchData(
    val publicationId: String,
    val downloadedHashFile: String,
    val targetHashFile: String,
    val targetFormat: BookFormat,
    val downloadedFormat: BookFormat
)
