/*
 * Holds the list data for one publication: its read and download status, authors, publishers,
 * editors, file formats and rating.
 */
package publication

import app.download3.FileFormatItem
import app.reader7.AnnotationCounter
import timestamp.TimestampLabel
import app.reader7.ReaderUiUtils

/**
 * progress is recomputed on each access and is 0 when there are no file formats.
 */
data class PublicationItem(
    val id: Int,
    val identifier: String,
    val title: String,
    val readStatusBook: ReaderUiUtils,
    val imageUrl: String?,
    val listAuthors: List<String>,
    val listPublishers: List<String>,
    val editors: List<String>,
    val imprint: String,
    val lastReadData: TimestampLabel,
    val downloadUiStatus: AnnotationCounter,
    val listFileFormats: List<FileFormatItem>,
    val averageRating: Double,
    val ratingCount: Int
) {
    /** How far the book is read, in percent: the furthest of its files. */
    val progress: Int get() = listFileFormats.maxOfOrNull { it.progress } ?: 0
}
