/*
 * Serves one ZIP entry's bytes as a single-use stream, reading the entry's chunks on demand from
 * the data source through a shared byte cache keyed by chunk range. asInputStream parses the local
 * file header in the first chunk to find where the entry data begins and slices that first buffer
 * to the requested range. It then hands a ChunkedInputStream a callback that loads the following
 * chunks in order, and wraps compressed entries in a raw-deflate inflater. The consumed and
 * aborted flags allow one read only: a second read, or a read after abort, throws. abort closes
 * whichever stream was handed out.
 */
package app.archive

import android.util.Log
import android.util.LruCache
import app.errors.ResourceException
import app.io.ByteRange
import app.io.ResourceMetadata
import app.nativebridge.ChunkedInputStream
import app.zip.ZipEntry2
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ResourceRequestOptions
import com.telnetro.core.io.ResourceResponse
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.WebViewLogLevel
import java.io.IOException
import java.io.InputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

/**
 * The chunk list is expected to hold only this entry's chunks, starting with the one that holds
 * its local header. The cache may be shared with other responses.
 */
class ZipResourceResponse(
    private val entry: ZipEntry2,
    options: ResourceRequestOptions,
    private val dataSource: RandomAccessDataSource,
    private val chunks: List<ByteRange>,
    private val metadata: ResourceMetadata,
    private val cache: LruCache<String, ByteArray>
) : ResourceResponse {
    /**
     * Any non-zero compression method is treated as compressed and is inflated as raw deflate
     * below.
     */
    private val compressed = entry.compressionMethod != 0

    override fun getMetadata(): ResourceMetadata = metadata

    /**
     * This is the number of stored bytes. It serves as the default range end and as the stream
     * length when no range is given.
     */
    private val declaredLength: Long = if (compressed) entry.compressedSize else entry.uncompressedSize
    /**
     * Null when no range was requested.
     */
    private val requestedRange: ByteRange?
    private var consumed = false
    private var aborted = false
    private var activeStream: InputStream? = null
    private var localHeaderLength: Int = 0
    private var resourceLength = 0
    /**
     * Set inside asInputStream before any use. It holds the entry data found in the first chunk.
     */
    private lateinit var firstChunkData: ByteArray

    /**
     * An open-ended range is closed at declaredLength. Example: start 100 with no end on a
     * 500-byte stored entry gives ByteRange(100, 500).
     */
    init {
        val requestedRange1 = options.range
        requestedRange = if (requestedRange1 != null) {
            val end = requestedRange1.end ?: declaredLength
            val start = requestedRange1.start
            ByteRange(start, end)
        } else null
    }

    /**
     * Returns the cached bytes for a range, or fetches and caches them under the key "start-end".
     */
    @Throws(IOException::class)
    private fun loadChunk(range: ByteRange): ByteArray {
        val key = "${range.start}-${range.end}"
        // The lock is the range object itself, so only callers passing that same instance wait for
        // each other.
        val chunk = synchronized(range) {
            cache[key] ?: run {
                val start = range.start
                val end = range.end
                val bytes = dataSource.fetchChunk(start, end)
                val expectedLength = end - start
                // A length mismatch is only logged. The short or long array is still cached and
                // returned.
                if (bytes.size.toLong() != expectedLength) {
                    val message = "Expected RandomAccessDataSource.fetchChunk($start, $end) to return $expectedLength bytes of data. Actually got ${bytes.size} bytes."
                    if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal) {
                        Log.e("TelnetroReaderFramework", message)
                    }
                }
                cache.put(key, bytes)
                bytes
            }
        }
        return chunk
    }

    /**
     * Closes the stream handed out, if there is one, and blocks any later asInputStream call.
     */
    @Throws(IOException::class)
    override fun abort() {
        activeStream?.close()
        aborted = true
    }

    /**
     * Uses asInputStream, so this counts as the response's one permitted read.
     */
    override fun asBytes(): ByteArray = asInputStream().use { it.readBytes() }

    override fun asInputStream(): InputStream {
        val offset = entry.startOffsetInChunk
        // A call after a successful read throws here.
        if (consumed) {
            throw IllegalStateException("resource has already been read")
        } else if (aborted) {
            throw IllegalStateException("resource has been aborted")
        } else {
            // The flag is set before loading, so a call that fails later still marks the response
            // as read, and a retry throws.
            consumed = true
            val firstChunk = loadChunk(chunks.first())
            // The fixed 30-byte header must fit inside the first chunk at the entry's offset.
            if (offset < 0 || offset.toLong() + 30 > firstChunk.size) {
                throw ResourceException("Invalid start offset in chunk", false)
            }
            // The four header bytes are assembled little-endian into an Int.
            val headerSignature =
                (firstChunk[offset].toInt() and 255) + ((firstChunk[offset + 1].toInt() and 255) shl 8) + ((firstChunk[offset + 2].toInt() and 255) shl 16) + ((firstChunk[offset + 3].toInt() and 255) shl 24)
            // Local file header signature 0x04034b50.
            if (headerSignature != 0x04034b50) {
                throw ResourceException("Invalid start offset in chunk", false)
            } else {
                // The header length is 30 plus the 16-bit little-endian name length at offset 26
                // and the extra-field length at offset 28. Example: a name of 10 and an extra
                // field of 4 give 44, so data at offset 100 begins at 144.
                localHeaderLength =
                    30 + ((firstChunk[offset + 26].toInt() and 255) or ((firstChunk[offset + 27].toInt() and 255) shl 8)
                            ) + ((firstChunk[offset + 28].toInt() and 255) or ((firstChunk[offset + 29].toInt() and 255) shl 8)
                            )
                val dataOffset = localHeaderLength + offset
                if (dataOffset > firstChunk.size) {
                    throw ResourceException("Invalid local file header", false)
                }
                val availableBytes =
                    firstChunk.size.toLong() - dataOffset
                // When the chunk holds more than declaredLength bytes after the header, the slice
                // ends compressedSize bytes after the data start, clamped to the chunk. Otherwise
                // the rest of the chunk is taken.
                firstChunkData = if (availableBytes > declaredLength) {
                    firstChunk.copyOfRange(
                        dataOffset,
                        (entry.compressedSize + dataOffset).coerceIn(dataOffset.toLong(), firstChunk.size.toLong()).toInt()
                    )
                } else {
                    firstChunk.copyOfRange(dataOffset, firstChunk.size)
                }
                val range = requestedRange
                // Index of the chunk that holds the start of the requested range.
                var chunkIndex = if (range != null) {
                    val headerEnd = localHeaderLength + offset
                    // position is the absolute source offset of the range start. Example: a first
                    // chunk at 0, an offset of 100, a 44-byte header and a range start of 50 give
                    // 194.
                    chunks.indexOfFirst { chunk ->
                        val position = chunks.first().start + range.start + headerEnd
                        position < chunk.end && chunk.start <= position
                    }
                } else {
                    0
                }
                if (chunkIndex < 0) {
                    throw ResourceException("Requested range is outside of the resource", false)
                }
                val chunksToLoad = if (range != null) {
                    val end = range.end
                    val start = range.start
                    // When the range starts in the first chunk, it is sliced directly from
                    // firstChunkData, and the end is clamped to its size.
                    if (chunkIndex == 0) {
                        if (start < 0L || start > firstChunkData.size) {
                            throw ResourceException("Requested range is outside of the resource", false)
                        }
                        val from = start.toInt()
                        val to = (end - start).toInt() + from
                        firstChunkData.copyOfRange(from, to.coerceAtMost(firstChunkData.size))
                    } else {
                        val chunk = chunks[chunkIndex]
                        // Total length of the chunks before the one holding the range start.
                        val precedingLength = (chunkIndex - 1 downTo 0)
                            .map { index ->
                                val preceding = chunks[index]
                                // Summed with reduce, which is safe here because chunkIndex is at
                                // least 1. The sum is the total byte length of all earlier chunks.
                                preceding.end - preceding.start
                            }
                            .reduce { total, length -> total + length }
                        val bytes = loadChunk(chunk)
                        // Subtracting the entry data held in earlier chunks gives the offset
                        // inside this chunk. Example: 1000-byte chunks, offset 100, a 44-byte
                        // header and start 1200 leave 856 bytes in chunk 0, giving 344.
                        val bytesOffsetLong = start - (precedingLength - offset - localHeaderLength)
                        if (bytesOffsetLong < 0L || bytesOffsetLong > bytes.size) {
                            throw ResourceException("Requested range is outside of the resource", false)
                        }
                        val bytesOffset = bytesOffsetLong.toInt()
                        val bytesEnd = ((end - start).toInt() + bytesOffset).coerceAtMost(bytes.size)
                        bytes.copyOfRange(bytesOffset, bytesEnd)
                    }
                } else {
                    firstChunkData
                }
                resourceLength = chunksToLoad.size
                // The stream length is the range length, or declaredLength when there is no range.
                var stream: InputStream = ChunkedInputStream(
                    chunksToLoad,
                    if (range != null) range.end - range.start else declaredLength
                ) {
                    // The callback advances the shared chunkIndex, so each call loads the chunk
                    // after the last one returned and yields null once past the list end.
                    if (chunkIndex + 1 < chunks.size) {
                        chunkIndex++
                        loadChunk(chunks[chunkIndex])
                    } else {
                        null
                    }
                }
                if (compressed) {
                    val inflater = Inflater(true)
                    stream = object : InflaterInputStream(stream, inflater) {
                        // The inflater is ended in finally, so its native memory is released even
                        // if closing the inner stream throws.
                        override fun close() {
                            try {
                                super.close()
                            } finally {
                                inflater.end()
                            }
                        }
                    }
                }
                // The outermost stream is stored, so abort also closes the inflater wrapper.
                activeStream = stream
                return stream
            }
        }
    }
}
