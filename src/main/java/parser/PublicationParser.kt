package parser

import android.content.Context
import assets.AssetResolver
import publication.resource.ResourceFetcher

/** Reads publications of the recognised formats; made with the format recogniser and the asset resolver it reads through. */
class PublicationParser(
    val context: Context,
    val fetcher: ResourceFetcher,
    val assetResolver: AssetResolver,
)
