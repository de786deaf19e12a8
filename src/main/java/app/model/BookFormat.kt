package app.model

/**
 * The format of a publication file, recognised by the start of its media type.
 */
enum class BookFormat(val prefix: String) {
    EPUB("application/epub"),
    PDF("application/pdf"),
    UNKNOWN(""),
    ;

    companion object {
        /** The format whose prefix starts [value]; UNKNOWN for null or no match. */
        @JvmStatic
        fun findByPrefix(value: String?): BookFormat = MediaTypeLookup.findByPrefix(value)
    }
}
