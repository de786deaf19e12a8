/*
 * Parses every central directory entry from data, takes a SHA-1 fingerprint of those bytes, and
 * then plans segments, which are archive byte ranges to read entries from. Entries are sorted by
 * local header offset, and each one spans up to the next entry or up to the central directory.
 * Entries at or past the start of a sole cached chunk share that chunk's segment, small entries
 * are packed into the previous segment, and large ones are split at maxChunkSize. All the work
 * runs in init, with the mutable counters as running state.
 */
package app.archive

import app.zip.ZipResourceProviderOptions

import java.security.MessageDigest

internal class ChunkPlanner internal constructor(
    internal val options: ZipResourceProviderOptions,
    internal val data: ByteArray,
    internal val source: CentralDirectoryLocation,
    reader: ChunkedZipReader
) {
    /**
     * This holds the lowercase hex SHA-1 of the central directory bytes, which is 40 characters
     * long.
     */
    internal val digest: String
    internal val chunks: ArrayList<CentralDirectoryEntry> = ArrayList()
    internal val segments = mutableListOf<ChunkLocation>()
    internal val entriesByName = mutableMapOf<String, CentralDirectoryEntry>()

    internal var nextSegmentIndex = 0
    internal var dataOffset = 0
    internal var handledFirstSegment = false

    init {
        val cache = reader.chunks
        val diskSize = source.entryCount().toInt()

        val dataCopy = data.copyOf()
        val sha1 = MessageDigest.getInstance("SHA-1")
        sha1.update(dataCopy, 0, dataCopy.size)
        val digest = sha1.digest().joinToString("") { "%02x".format(it) }
        this.digest = digest

        // Entries are read back to back: each slice starts at dataOffset, and the entry's
        // entryLength advances it. If two entries share a name, only the later one stays in
        // entriesByName.
        repeat(diskSize) {
            val entryRange = dataOffset..<data.size
            val entryData = data.sliceArray(entryRange)
            val entry = CentralDirectoryEntry(entryData)
            chunks.add(entry)
            entriesByName[entry.fileName] = entry
            dataOffset += entry.entryLength
        }

        // Sorting by offset is what allows the next entry's offset to serve as this entry's end
        // below.
        chunks.sortBy(CentralDirectoryEntry::localHeaderOffset)

        val centralDirectoryOffset = source.centralDirectoryOffset()
        chunks.firstOrNull { it.localHeaderOffset !in 0L..centralDirectoryOffset }?.let {
            throw ZipResourceException(
                ZipErrorCode.INVALID_START_END_OFFSETS,
                "localHeaderOffset: ${it.localHeaderOffset}, centralDirectoryOffset: $centralDirectoryOffset"
            )
        }

        // This is non-null only when the reader holds exactly one cached item.
        val singleChunkCache = cache.singleOrNull()
        var previousSegment: ChunkLocation? = null
        chunks.forEachIndexed { index, chunk ->
            val nextChunk = if (index < chunks.size - 1) chunks[index + 1] else null

            // The last entry ends at the central directory offset; for example, offsets 0 and 300
            // with the directory at 1000 give spans of 300 and 700.
            val chunkEnd = nextChunk?.localHeaderOffset ?: source.centralDirectoryOffset()
            var chunkStart = chunk.localHeaderOffset
            var chunkLength = chunkEnd - chunkStart
            chunk.span = chunkLength

            // Entries inside the single cached chunk share one segment covering that chunk.
            if (singleChunkCache != null && chunkStart.toULong() >= singleChunkCache.range.start.toULong()) {
                if (!handledFirstSegment) {
                    handledFirstSegment = true

                    previousSegment = ChunkLocation(
                        index = nextSegmentIndex++,
                        offset = singleChunkCache.range.start,
                        length = singleChunkCache.range.end - singleChunkCache.range.start
                    ).also { segments.add(it) }
                } else {
                    previousSegment = segments.last()
                }

                chunk.apply {
                    segmentIndex = previousSegment!!.index
                    segmentOffset = chunkStart - previousSegment!!.offset
                    segmentCount = 1
                }
            } else {
                // Small entries are appended to the previous segment while it stays below the default chunk size.
                val previous = previousSegment
                // Because of short-circuit evaluation, the run block executes only after the size
                // test passes, so the previous segment grows only when the entry is merged into
                // it. For example, with a default of 1000, a 400-byte segment absorbs a 300-byte
                // entry, grows to 700, and the entry's segmentOffset becomes 400.
                if (previous != null
                    && previous.length + chunkLength < options.defaultChunkSize
                    && run { previous.length += chunkLength; true }
                ) {
                    chunk.apply {
                        segmentIndex = previous.index
                        segmentOffset = previous.length - chunkLength
                        segmentCount = 1
                    }
                } else {
                    chunk.apply {
                        segmentIndex = nextSegmentIndex
                        segmentOffset = 0L
                    }

                    // For example, a chunkLength of 250 with a maxChunkSize of 100 yields segments
                    // of 100, 100 and 50 and a segmentCount of 3; a zero-length entry gets no
                    // segment and a count of 0.
                    while (chunkLength > 0L) {
                        val segmentLength =
                            if (chunkLength.toULong() > options.maxChunkSize.toULong()) options.maxChunkSize else chunkLength
                        previousSegment = ChunkLocation(
                            index = nextSegmentIndex++,
                            offset = chunkStart,
                            length = segmentLength
                        ).also { segments.add(it) }

                        chunk.segmentCount++
                        chunkLength -= segmentLength
                        chunkStart += segmentLength
                    }
                }
            }

            val segment = previousSegment
            // A segment that has reached defaultChunkSize is closed, so the next entry starts a
            // new one.
            if (segment == null || segment.length >= options.defaultChunkSize) {
                previousSegment = null
            }
        }

        // If no entry used the single cached chunk, each cached item becomes a segment in start
        // order, numbered after the entry segments.
        if (!handledFirstSegment) {
            cache.sortedBy { it.range.start }.mapTo(segments) {
                ChunkLocation(
                    index = nextSegmentIndex++,
                    offset = it.range.start,
                    length = it.range.end - it.range.start
                )
            }
        }
    }
}
