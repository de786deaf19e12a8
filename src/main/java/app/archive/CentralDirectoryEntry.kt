/*
 * Parses one ZIP central directory file header from a byte array that begins at that header. It
 * checks the signature and length, decodes the name as UTF-8 or through a lookup table, and takes
 * 64-bit values from a Zip64 extra field wherever a 32-bit field is saturated. ChunkPlanner later
 * fills in the segment fields and span, and reads them back through the chunk aliases.
 */
package app.archive

internal class CentralDirectoryEntry internal constructor(data: ByteArray) {
    internal val compressionMethod: Int
    /**
     * These sizes and the offset are var because the Zip64 extra field can replace them after the
     * 32-bit read.
     */
    internal var compressedSize: Long
    internal var uncompressedSize: Long
    /**
     * This is the number of bytes the header occupies, so a caller can step to the next header in
     * a back-to-back directory.
     */
    internal val entryLength: Int
    internal var localHeaderOffset: Long
    internal val fileName: String
    /**
     * The segment fields and span keep these defaults until ChunkPlanner assigns them; -1 means no
     * segment has been assigned yet.
     */
    internal var segmentCount: Int = 0
    internal var segmentIndex: Int = -1
    internal var segmentOffset: Long = 0L
    internal var span: Long = 0L
    internal val crc32: Long

    /** The entry as the archive information names it. */
    internal val path: String get() = fileName
    internal val startChunkIndex: Int get() = segmentIndex
    internal val startOffsetInChunk: Long get() = segmentOffset
    internal val numChunks: Int get() = segmentCount

    init {
        val buffer = LittleEndianBuffer(data)
        // 0x2e is the fixed 46-byte header size, and it is checked before any fixed-offset read.
        if (data.size < 0x2e || buffer.readInt(0x00) != 0x2014b50) {
            throw ZipResourceException(ZipErrorCode.INVALID_CENTRAL_DIRECTORY_FILE_HEADER_SIGNATURE, null)
        }
        // Bit 11 of the general purpose flags selects UTF-8 names; otherwise each byte is mapped
        // through the table.
        val utf8 = (buffer.readShort(0x08) and 0x800) != 0

        compressionMethod = buffer.readShort(0x0a)
        // The mask keeps the 32 bits unsigned, so a raw -1 becomes 0xFFFFFFFF (4294967295), which
        // is also the saturation value tested below.
        crc32 = buffer.readInt(0x10).toLong().and(0xFFFFFFFFL)
        compressedSize = buffer.readInt(0x14).toLong().and(0xFFFFFFFFL)
        uncompressedSize = buffer.readInt(0x18).toLong().and(0xFFFFFFFFL)
        val fileNameLength = buffer.readShort(0x1c)
        val extraFieldLength = buffer.readShort(0x1e)

        val fileCommentLength = buffer.readShort(0x20)
        // For example, a 10-byte name, no extra field and a 4-byte comment give 46 + 10 + 0 + 4 =
        // 60.
        entryLength = 0x2e + fileNameLength + extraFieldLength + fileCommentLength
        if (entryLength > data.size) {
            throw invalidEntry("entry length: $entryLength, available: ${data.size}")
        }
        localHeaderOffset = buffer.readInt(0x2a).toLong().and(0xFFFFFFFFL)
        val fileNameBytes = data.sliceArray(0x2e..<0x2e + fileNameLength)
        fileName = if (utf8) {
            fileNameBytes.copyOf().toString(Charsets.UTF_8)
        } else {
            fileNameBytes.map { byte -> ZIP_CHARACTER_CODE_TO_UNICODE_CODE_POINT[byte.toInt() and 0xFF].toChar() }.joinToString("")
        }

        val extraFieldBytes = data.sliceArray(0x2e + fileNameLength..<0x2e + fileNameLength + extraFieldLength)
        val extraFieldBuffer = LittleEndianBuffer(extraFieldBytes)
        var index = 0
        // The loop walks id/length records and moves index to fieldEnd, so unknown ids are
        // skipped; each record's header and body are bounds-checked first.
        while (index < extraFieldLength) {
            if (index + 0x04 > extraFieldLength) {
                throw invalidEntry("extra field header at $index exceeds extra field length $extraFieldLength")
            }
            val fieldId = extraFieldBuffer.readShort(index)
            val fieldLength = extraFieldBuffer.readShort(index + 0x02)
            val fieldEnd = index + 0x04 + fieldLength
            if (fieldEnd > extraFieldLength) {
                throw invalidEntry("extra field at $index exceeds extra field length $extraFieldLength")
            }
            // Zip64 extended information: 64-bit values replace the saturated 32-bit ones.
            if (fieldId == 0x0001) {
                // Only saturated fields are present, in the order uncompressed, compressed,
                // offset, so if only the offset is saturated it is read from the first 8 bytes.
                var valueIndex = 0x04 + index
                if (uncompressedSize == 0xFFFFFFFFL) {
                    if (valueIndex + 8 > fieldEnd) throw invalidEntry("zip64 field too short")
                    uncompressedSize = extraFieldBuffer.readLong(valueIndex)
                    valueIndex += 8
                }

                if (compressedSize == 0xFFFFFFFFL) {
                    if (valueIndex + 8 > fieldEnd) throw invalidEntry("zip64 field too short")
                    compressedSize = extraFieldBuffer.readLong(valueIndex)
                    valueIndex += 8
                }

                if (localHeaderOffset == 0xFFFFFFFFL) {
                    if (valueIndex + 8 > fieldEnd) throw invalidEntry("zip64 field too short")
                    localHeaderOffset = extraFieldBuffer.readLong(valueIndex)
                }
            }
            index = fieldEnd
        }
    }

    private fun invalidEntry(detail: String): ZipResourceException =
        ZipResourceException(ZipErrorCode.INVALID_CENTRAL_DIRECTORY_FILE_HEADER_SIGNATURE, detail)
}
