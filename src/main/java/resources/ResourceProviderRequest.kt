package resources

/** A request the reader's web view makes to resource provider [providerId] for [resourceUrl]. */
data class ResourceProviderRequest(
    val resourceUrl: String,
    val providerId: Int,
)
