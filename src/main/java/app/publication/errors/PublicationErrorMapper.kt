package app.publication.errors

import publication.resource.FetchFailure
import publication.resource.NamedResourceFormat
import publication.resource.ResourceBase

object PublicationErrorMapper {
    /**
     * As an expression the when must be exhaustive, so a new ResourceBase subtype needs a branch
     * here.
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
        }
}
