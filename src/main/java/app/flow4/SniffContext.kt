package app.flow4

import org.readium.r2.shared.util.mediatype.MediaType

/**
 * What is known of a file before its format is sniffed: the media types and file extensions it
 * may have, most likely first.
 */
data class SniffContext(
    val mediaTypes: List<MediaType> = emptyList(),
    val fileExtensions: List<String> = emptyList(),
)
