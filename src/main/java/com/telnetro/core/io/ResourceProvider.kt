package com.telnetro.core.io

import resource.ResourceMetadata

/**
 * Provides access to resources in a publication.
 *
 * Resources are fetched by URL through a uniform interface.
 */
public interface ResourceProvider {

    /** The base URL for resources in this provider. */
    public val baseUrl: String

    /** Checks if this provider handles the given URL. */
    public fun acceptsUrl(url: String): Boolean

    /** Fetches a resource by URL. */
    public fun fetch(url: String, options: ResourceRequestOptions = ResourceRequestOptions()): ResourceResponse

    /** Fetches metadata for a resource without fetching the content. */
    public fun fetchMetadata(url: String, options: ResourceRequestOptions = ResourceRequestOptions()): ResourceMetadata

    /** Returns a list of all resources available from this provider. */
    public fun getResourceManifest(): List<ResourceMetadata>
}
