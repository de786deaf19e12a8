/*
 * Resolves a media-type string to the first BookFormat entry whose prefix it starts with.
 */
package app.model

object MediaTypeLookup {

    @JvmStatic
    fun findByPrefix(value: String?): BookFormat {
        // Matching is case-sensitive, and null or unmatched input yields UNKNOWN.
        return BookFormat.entries.find { value != null && value.startsWith(it.prefix, false) } ?: BookFormat.UNKNOWN
    }
}
