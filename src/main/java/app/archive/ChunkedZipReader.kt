/*
 * Reads byte ranges from a random-access archive. A range is served from a cached chunk when one
 * fully covers it; otherwise it is fetched and the result is cached. Failures come back as
 * TelnetroResult.Error rather than as thrown exceptions, and ChunkPlanner reads the cached items
 * through chunks.
 */
package app.archive

import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.readingsystem.exception.toTelnetroException

import app.range.ByteRange
import app.zip.ZipResourceProviderOptions

internal class ChunkedZipReader internal constructor(
    private val zipArchive: RandomAccessDataSource,
    private val options: ZipResourceProviderOptions
) {
    internal val cache: MutableList<ChunkCacheItem> = mutableListOf()
    internal val chunks: List<ChunkCacheItem> get() = cache

    internal fun readRange(start: Long, end: Long): TelnetroResult<UByteArray> {
        val sizeOfDisk = zipArchive.size
        // end is exclusive, and the range must be non-empty and lie within the source; the
        // comparison is unsigned, so a negative value counts as very large.
        if (start.toULong() >= end.toULong() || end.toULong() > sizeOfDisk.toULong()) {
            return TelnetroResult.Error(
                ZipResourceException(
                    ZipErrorCode.INVALID_START_END_OFFSETS,
                    "start: ${start.toULong()}, end: ${end.toULong()}, sizeOfDisk: ${sizeOfDisk.toULong()}"
                )
            )
        }

        // The first cached item that covers start through end answers the request without a fetch.
        val range1 = cache.find { it.range.start <= start && it.range.end >= end }
        if (range1 != null) {
            val offset = start - range1.range.start
            val offset1 = end - range1.range.start
            return TelnetroResult.Success(range1.data.sliceArray(offset.toInt() ..< offset1.toInt()))
        }

        val defaultChunkSize = options.defaultChunkSize
        // For example, a default chunk size of 1000 gives 1500.
        val chunkSize: ULong = (1.5 * defaultChunkSize).toULong()

        // Small archives are fetched whole; otherwise only the requested range is fetched.
        val (_start, _end) = if (sizeOfDisk.toULong() < chunkSize && sizeOfDisk.toULong() < options.maxChunkSize.toULong()) {
            0L to sizeOfDisk
        } else {
            start to end
        }
        // The fetched span is cached under its own range, and the request is sliced relative to
        // _start; for example, for an 800-byte archive, a request for 100..200 fetches 0..800 and
        // returns bytes 100..200.
        return try {
            val downloadedChunk = zipArchive.fetchChunk(_start, _end).toUByteArray()
            cache.add(ChunkCacheItem(ByteRange(_start, _end), downloadedChunk))
            TelnetroResult.Success(downloadedChunk.sliceArray((start - _start).toInt() ..< (end - _start).toInt()))
        } catch (e: Exception) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }
}
