/*
 * Pairs a fetched archive byte range with the bytes read for it.
 */
package app.archive

import app.range.ByteRange

internal data class ChunkCacheItem internal constructor(internal val range: ByteRange, internal val data: UByteArray)
