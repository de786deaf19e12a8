package convert

import org.readium.r2.shared.util.mediatype.MediaType

/** Turns a stored format string into its media type. */
object StringConverter {
    /** The media type [format] names; throws IllegalArgumentException when it names none. */
    @JvmStatic
    fun convert(format: String): MediaType =
        requireNotNull(MediaType.parse(format)) { "Not a media type: $format" }
}
