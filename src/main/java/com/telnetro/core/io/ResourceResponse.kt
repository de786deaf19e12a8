package com.telnetro.core.io

import java.io.IOException
import java.io.InputStream
import resource.ResourceMetadata

/**
 * Response from a resource fetch operation.
 *
 * Provides access to the resource content as bytes or as an input stream,
 * along with metadata about the resource.
 */
public interface ResourceResponse {
    /** Returns the resource content as an input stream. */
    public fun asInputStream(): InputStream

    /** Returns the resource content as a byte array. */
    public fun asBytes(): ByteArray

    /** Returns metadata about the resource. */
    public fun getMetadata(): ResourceMetadata

    /** Aborts the request. */
    @Throws(IOException::class)
    public fun abort()
}
