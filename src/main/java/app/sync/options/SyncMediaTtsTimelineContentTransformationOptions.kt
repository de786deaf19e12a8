package app.sync.options

/**
 * How content is turned into text to read aloud: the words read before an image's alt text, and
 * whether typographic quotation marks are replaced by plain ones.
 */
data class SyncMediaTtsTimelineContentTransformationOptions(
    val imageAltTextPrefix: String? = null,
    val normalizeQuotationMarks: Boolean = true,
)
