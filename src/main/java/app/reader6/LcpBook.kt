package app.reader6

import org.readium.r2.shared.util.mediatype.MediaType

/**
 * Bundles a book's href, position, media type, optional passphrase and file hash.
 */
data class LcpBook(
    val href: String,
    val position: String,
    val mediaType: MediaType,
    val passphrase: String?,
    val hashFile: String
)
