package app.audiobook.publication

import android.net.Uri
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.ResourceRequestOptions
import com.telnetro.core.io.ResourceResponse
import resource.ResourceMetadata
import uriutils.UriUtils

/**
 * Resolves every URL it is asked for against [baseUrl] (the manifest's location) before handing
 * the request on to [resourceProvider], so the relative URLs of a manifest reach their resources.
 */
internal class BaseUrlResourceProvider(
    private val resourceProvider: ResourceProvider,
    override val baseUrl: String,
) : ResourceProvider {

    private fun resolve(url: String): String =
        UriUtils.normalize(UriUtils.resolve(Uri.parse(baseUrl), url)).toString()

    override fun acceptsUrl(url: String): Boolean = resourceProvider.acceptsUrl(resolve(url))

    override fun fetch(url: String, options: ResourceRequestOptions): ResourceResponse =
        resourceProvider.fetch(resolve(url), options)

    override fun fetchMetadata(url: String, options: ResourceRequestOptions): ResourceMetadata =
        resourceProvider.fetchMetadata(resolve(url), options)

    override fun getResourceManifest(): List<ResourceMetadata> = resourceProvider.getResourceManifest()
}
