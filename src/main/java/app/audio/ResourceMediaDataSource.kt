/*
 * Serves a resource from ResourceProvider as an Android MediaDataSource. Metadata is fetched once
 * at construction. If the resource supports range requests, each read fetches just the requested
 * range. Otherwise the whole resource is downloaded on the first read and kept in memory for later
 * reads.
 */
package app.audio

import android.media.MediaDataSource
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.ResourceRequestOptions
import kotlin.math.min
import resource.ByteRange

class ResourceMediaDataSource(
    private val resourceProvider: ResourceProvider,
    private val url: String,
) : MediaDataSource() {

    private val metadata = resourceProvider.fetchMetadata(url)
    private var cachedBytes: ByteArray? = null

    override fun close() {}

    /**
     * Returns -1 when the metadata has no size, which MediaDataSource treats as unknown length.
     */
    override fun getSize(): Long = metadata.size ?: -1L

    /**
     * Returns the number of bytes placed in buffer, or -1 for a null buffer or a position past the
     * end. For example, with 100 cached bytes, position 90 and size 32 copy min(32, 10) = 10
     * bytes, and position 100 returns -1.
     */
    override fun readAt(position: Long, buffer: ByteArray?, offset: Int, size: Int): Int {
        if (buffer == null) return -1
        return if (metadata.supportsRangeRequests) {
            val stream = resourceProvider.fetch(url, ResourceRequestOptions(
                range = ByteRange(position, position + size)
            )).asInputStream()
            stream.use { it.read(buffer, offset, size) }
        } else {
            val bytes = cachedBytes ?: resourceProvider.fetch(url).asBytes().also { cachedBytes = it }
            if (position >= bytes.size) -1
            else min(size, bytes.size - position.toInt()).also { n ->
                System.arraycopy(bytes, position.toInt(), buffer, offset, n)
            }
        }
    }
}
