package app.publication.errors

import publication.resource.FetchFailure
import publication.resource.NamedResourceFormat
import publication.resource.ResourceBase

object PublicationErrorMapper {
    /**
     * A new ResourceBase subtype needs a branch here; any other one throws.
     */
    fun toPublicationError(error: ResourceBase) =
        when (error) {
            is FetchFailure ->
                PublicationSourceError2(
                    error.errorInfo
                )
            is NamedResourceFormat -> UnsupportedAssetError(
                cause = error
            )
            // ResourceBase is closed to the two subclasses above.
            else -> throw NoWhenBranchMatchedException()
        }
}
