package deeplink

/**
 * Parameters extracted from a deep link of the form:
 * https://app.deeplink.example/open?type=application/epub+zip&id=<publicationId>
 */
data class DeepLinkParams(
    val publicationId: String,
    val type: String,
)
