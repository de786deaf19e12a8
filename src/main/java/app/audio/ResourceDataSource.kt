/*
 * Media3 calls open once, then read until end of input, then close. The uri, stream and
 * bytesRemaining fields hold the state of that one open call. The factory gives each media source
 * its own instance over the same resource provider.
 */
package app.audio

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.datasource.BaseDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.ResourceRequestOptions
import java.io.IOException
import java.io.InputStream
import resource.ByteRange

/**
 * Reads the audio resource named by the audioResUrl query parameter of an app://telnetro.com/segment
 * uri from the publication's resource provider. A resource that supports range requests is read
 * from the requested position; any other is read from its start and skipped forward.
 */
class ResourceDataSource(val resourceProvider: ResourceProvider) : BaseDataSource(false) {
    /**
     * Set in open and cleared in close.
     */
    private var uri: Uri? = null
    /**
     * Stays null until open has fetched the resource. Close uses it to decide whether to report
     * transferEnded.
     */
    private var stream: InputStream? = null
    /**
     * Counts down in read. LENGTH_UNSET means the read reads until the stream ends.
     */
    private var bytesRemaining: Long = C.LENGTH_UNSET.toLong()

    override fun open(dataSpec: DataSpec): Long {
        val url = dataSpec.uri.getQueryParameter("audioResUrl")
            ?: throw IOException("No audioResUrl in ${dataSpec.uri}")
        uri = dataSpec.uri
        // BaseDataSource expects transferInitializing before the fetch and transferStarted once
        // the stream is ready, so that transfer listeners see events in order.
        transferInitializing(dataSpec)
        val metadata = resourceProvider.fetchMetadata(url)
        val size = metadata.size
        // Ranged fetches are used only when the provider supports them, the size is known and the
        // position is past the start.
        val input = if (metadata.supportsRangeRequests && size != null && dataSpec.position > 0) {
            resourceProvider.fetch(url, ResourceRequestOptions(range = ByteRange(dataSpec.position, size))).asInputStream()
        } else {
            resourceProvider.fetch(url).asInputStream().also {
                try {
                    // If skipping fails, the fetched stream is closed before the error is
                    // rethrown, because stream is not yet set and close would not reach it.
                    skipFully(it, dataSpec.position)
                } catch (e: Throwable) {
                    it.close()
                    throw e
                }
            }
        }
        stream = input
        // Example: a size of 1000 bytes read from position 200 leaves 800 bytes.
        val available = if (size != null) size - dataSpec.position else C.LENGTH_UNSET.toLong()
        // A length in the DataSpec wins over the size left in the resource.
        bytesRemaining = if (dataSpec.length != C.LENGTH_UNSET.toLong()) dataSpec.length else available
        transferStarted(dataSpec)
        return bytesRemaining
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        if (bytesRemaining == 0L) return C.RESULT_END_OF_INPUT
        // Example: with 300 bytes remaining and a request for 4096, only 300 are read.
        val toRead = if (bytesRemaining == C.LENGTH_UNSET.toLong()) length else minOf(length.toLong(), bytesRemaining).toInt()
        val read = stream?.read(buffer, offset, toRead) ?: -1
        if (read == -1) return C.RESULT_END_OF_INPUT
        // An unset count stays unset, so an unknown length never counts down.
        if (bytesRemaining != C.LENGTH_UNSET.toLong()) bytesRemaining -= read
        bytesTransferred(read)
        return read
    }

    override fun getUri(): Uri? = uri

    /**
     * The finally block clears the state even when closing the stream throws. transferEnded is
     * reported only if open got as far as setting the stream.
     */
    override fun close() {
        val opened = stream != null
        try {
            stream?.close()
        } finally {
            stream = null
            uri = null
            if (opened) transferEnded()
        }
    }

    /**
     * skip may return 0 before the end of the stream. Reading one byte tells a stall apart from
     * end of input, and end of input means the position lies past the resource.
     */
    private fun skipFully(input: InputStream, count: Long) {
        var left = count
        while (left > 0) {
            val skipped = input.skip(left)
            if (skipped <= 0) {
                if (input.read() == -1) throw IOException("Position $count is past the end of the resource")
                left--
            } else {
                left -= skipped
            }
        }
    }
}

/** Makes a new data source on the resource provider of [dataSource] for each media source that asks for one. */
class ResourceDataSourceFactory(private val dataSource: ResourceDataSource) : DataSource.Factory {
    /**
     * Each call builds a new source, so concurrent media sources never share a stream or a byte
     * count.
     */
    override fun createDataSource(): DataSource = ResourceDataSource(dataSource.resourceProvider)
}
