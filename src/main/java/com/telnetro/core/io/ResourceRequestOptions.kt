package com.telnetro.core.io

import resource.ByteRange

/**
 * Options for a resource request.
 *
 * @property range The byte range to request, or `null`.
 * @property accept List of accepted types for the request, or `null`.
 */
public class ResourceRequestOptions(
    public val accept: List<String>? = null,
    public val range: ByteRange? = null,
)
