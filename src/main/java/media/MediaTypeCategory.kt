package media

/**
 * Broad kind of a media resource in publication content.
 */
enum class MediaTypeCategory(@JvmField val value: String) {
    AUDIO("AUDIO"),
    VIDEO("VIDEO"),
    IMAGE("IMAGE"),
    ;

    companion object {
        /** Each constant by its wire value. */
        @JvmField
        val lookup: Lazy<Map<String, MediaTypeCategory>> = lazy { entries.associateBy { it.value } }
    }
}
