package app.archive

import app.zip.ZipResourceProviderOptions
import com.telnetro.core.io.TelnetroResult

/** Where the central directory lies in the archive, and how many entries it holds. */
internal interface CentralDirectoryLocation {
    /** Offset of the central directory from the start of the archive. */
    val start: Long

    /** Size of the central directory in bytes. */
    val length: Long

    fun entryCount(): Long

    fun centralDirectoryOffset(): Long = start
}

/**
 * The end of central directory record, read from [data] (the record and any archive comment after
 * it); [zip64] is the ZIP64 locator in front of it, if the archive has one.
 */
internal class ReaderStateCallback(data: ByteArray, val zip64: DelegatingWrapper?) : CentralDirectoryLocation {
    val buffer = LittleEndianBuffer(data)

    override val start: Long get() = buffer.readInt(16).toLong() and 0xFFFFFFFFL

    override val length: Long get() = buffer.readInt(12).toLong() and 0xFFFFFFFFL

    override fun entryCount(): Long = buffer.readShort(10).toLong()
}

/** The ZIP64 end of central directory locator, read from [data]. */
internal class DelegatingWrapper(data: ByteArray) {
    val delegate = LittleEndianBuffer(data)

    /** Reads the ZIP64 end of central directory record that the locator points at. */
    fun decodeResult(reader: ChunkedZipReader): TelnetroResult<CentralDirectoryLocation> {
        val offset = delegate.readLong(8)
        return when (val record = reader.readRange(offset, offset + ZIP64_RECORD_SIZE)) {
            is TelnetroResult.Error -> record
            is TelnetroResult.Success -> {
                val bytes = record.data.asByteArray()
                if (LittleEndianBuffer(bytes).readInt(0) != ZIP64_RECORD_SIGNATURE) {
                    TelnetroResult.Error(
                        ZipResourceException(ZipErrorCode.END_OF_CENTRAL_DIRECTORY_SIGNATURE_NOT_FOUND, "zip64 record")
                    )
                } else {
                    TelnetroResult.Success(Zip64EndOfCentralDirectory(bytes))
                }
            }
        }
    }

    private companion object {
        const val ZIP64_RECORD_SIZE = 56L
        const val ZIP64_RECORD_SIGNATURE = 0x06064b50
    }
}

/** The ZIP64 end of central directory record, with 64-bit counts and offsets. */
internal class Zip64EndOfCentralDirectory(data: ByteArray) : CentralDirectoryLocation {
    private val buffer = LittleEndianBuffer(data)

    override val start: Long get() = buffer.readLong(48)

    override val length: Long get() = buffer.readLong(40)

    override fun entryCount(): Long = buffer.readLong(32)
}

/** A byte segment of the archive, fetched as one chunk. */
internal class ChunkLocation(val index: Int, val offset: Long, var length: Long) {
    val start: Long get() = offset
}

/**
 * The parsed central directory at [location]: its entries, the chunks they are read in and the
 * SHA-1 of its bytes.
 */
internal class CentralDirectory(
    options: ZipResourceProviderOptions,
    data: ByteArray,
    val location: CentralDirectoryLocation,
    reader: ChunkedZipReader,
) {
    private val planner = ChunkPlanner(options, data, location, reader)

    val chunks: List<ChunkLocation> get() = planner.segments

    val entries: List<CentralDirectoryEntry> get() = planner.chunks

    val sha1Hash: String get() = planner.digest
}

/** Code page 437, the character set of ZIP file names without the UTF-8 flag. */
internal val ZIP_CHARACTER_CODE_TO_UNICODE_CODE_POINT: IntArray = IntArray(128) { it } + intArrayOf(
    0x00C7, 0x00FC, 0x00E9, 0x00E2, 0x00E4, 0x00E0, 0x00E5, 0x00E7, 0x00EA, 0x00EB, 0x00E8, 0x00EF, 0x00EE, 0x00EC, 0x00C4, 0x00C5,
    0x00C9, 0x00E6, 0x00C6, 0x00F4, 0x00F6, 0x00F2, 0x00FB, 0x00F9, 0x00FF, 0x00D6, 0x00DC, 0x00A2, 0x00A3, 0x00A5, 0x20A7, 0x0192,
    0x00E1, 0x00ED, 0x00F3, 0x00FA, 0x00F1, 0x00D1, 0x00AA, 0x00BA, 0x00BF, 0x2310, 0x00AC, 0x00BD, 0x00BC, 0x00A1, 0x00AB, 0x00BB,
    0x2591, 0x2592, 0x2593, 0x2502, 0x2524, 0x2561, 0x2562, 0x2556, 0x2555, 0x2563, 0x2551, 0x2557, 0x255D, 0x255C, 0x255B, 0x2510,
    0x2514, 0x2534, 0x252C, 0x251C, 0x2500, 0x253C, 0x255E, 0x255F, 0x255A, 0x2554, 0x2569, 0x2566, 0x2560, 0x2550, 0x256C, 0x2567,
    0x2568, 0x2564, 0x2565, 0x2559, 0x2558, 0x2552, 0x2553, 0x256B, 0x256A, 0x2518, 0x250C, 0x2588, 0x2584, 0x258C, 0x2590, 0x2580,
    0x03B1, 0x00DF, 0x0393, 0x03C0, 0x03A3, 0x03C3, 0x00B5, 0x03C4, 0x03A6, 0x0398, 0x03A9, 0x03B4, 0x221E, 0x03C6, 0x03B5, 0x2229,
    0x2261, 0x00B1, 0x2265, 0x2264, 0x2320, 0x2321, 0x00F7, 0x2248, 0x00B0, 0x2219, 0x00B7, 0x221A, 0x207F, 0x00B2, 0x25A0, 0x00A0,
)
