package publication

import app.model.BookFormat
import app.reader7.AnnotationCounter

/**
 * Download status while a file is being downloaded.
 */
data class Downloading(
    val progress: Float,
    val fileStateId: String,
    val contentLength: Long?,
    val fileFormatType: BookFormat?,
) : AnnotationCounter()
