package app.reader6

import app.locator.SimpleLocatorData
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.util.mediatype.MediaType

/**
 * Describes a book to open, where the starting position and the publication may both be null.
 */
data class ReaderBook(
    val position: SimpleLocatorData?,
    val href: String,
    val publication: Publication?,
    val mediaType: MediaType,
)
