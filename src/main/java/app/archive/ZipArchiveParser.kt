/*
 * Finds a ZIP archive's end-of-central-directory record by scanning the tail of the source
 * backwards, optionally follows a ZIP64 locator, reads the central directory, and turns it into
 * archive information plus a map of raw chunks. Each stage produces a TelnetroResult, and each
 * later stage runs only when the one before it succeeded. Errors are passed along until the last
 * stage, which wraps them in ResourceException. Every read goes through one ChunkedZipReader. Its
 * cache is returned keyed as "start-end", the same format ZipResourceResponse.loadChunk uses, so
 * ZipStreamProvider can pre-fill its chunk cache from it. Multi-volume archives are rejected in
 * both the classic and the ZIP64 path.
 */
package app.archive

import android.util.Log
import app.errors.ResourceException
import app.io.ByteRange
import app.zip.ZipArchiveInformation
import app.zip.ZipArchiveSignature
import app.zip.ZipEntry2
import app.zip.ZipResourceProviderOptions
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.WebViewLogLevel
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import java.security.NoSuchAlgorithmException
import kotlin.math.max

object ZipArchiveParser {
    @JvmStatic
    @OptIn(ExperimentalUnsignedTypes::class)
    @Throws(TelnetroException::class, NoSuchAlgorithmException::class)
    fun readZipArchive(
        source: RandomAccessDataSource,
        options: ZipResourceProviderOptions
    ): TelnetroResult<Pair<ZipArchiveInformation, Map<String, ByteArray>>> {
        // Every read below uses this one reader, and its cache property is what becomes the second
        // half of the returned pair.
        val reader = ChunkedZipReader(source, options)
        val size = source.size
        // Reads at most the last 65578 bytes. For a smaller source the start clamps to 0 and the
        // whole source is read.
        val eocdResult: TelnetroResult<ReaderStateCallback> =
            when (val tailResult = reader.readRange(max(0L, size - 65578), size)) {
                is TelnetroResult.Success -> {
                    val tail = tailResult.data.asByteArray()

                    // Find EOCD: signature 0x06054b50, searching backwards.
                    var eocdOffset = -1
                    // Scanning starts 22 bytes before the tail end and moves toward the start, so
                    // the match closest to the end wins. A tail shorter than 22 bytes skips the
                    // loop and yields the not-found error.
                    var position = tail.size - 22
                    while (position >= 0 && eocdOffset == -1) {
                        // The four signature bytes are compared in little-endian order, lowest
                        // byte first.
                        if (tail[position] == 0x50.toByte() && tail[position + 1] == 0x4b.toByte() &&
                            tail[position + 2] == 0x05.toByte() && tail[position + 3] == 0x06.toByte()
                        ) {
                            eocdOffset = position
                        }
                        position--
                    }

                    if (eocdOffset == -1) {
                        TelnetroResult.Error(
                            ZipResourceException(ZipErrorCode.END_OF_CENTRAL_DIRECTORY_SIGNATURE_NOT_FOUND, null)
                        )
                    } else {
                        // Look for ZIP64 EOCD Locator (signature 0x07064b50) - 20 bytes before EOCD
                        val zip64Locator = if (eocdOffset > 20) {
                            val locatorOffset = eocdOffset - 20
                            val locator = tail.copyOfRange(locatorOffset, tail.size)
                            if (locator[0] == 0x50.toByte() && locator[1] == 0x4b.toByte() &&
                                locator[2] == 0x06.toByte() && locator[3] == 0x07.toByte()
                            ) {
                                DelegatingWrapper(tail.copyOfRange(locatorOffset, tail.size))
                            } else null
                        } else null

                        // The record copy extends to the end of the tail, so any trailing bytes
                        // after the record are included.
                        val eocd = tail.copyOfRange(eocdOffset, tail.size)
                        // ReaderStateCallback holds the record and the optional locator. It is
                        // also assignable to CentralDirectoryLocation, which makes it the classic
                        // fallback location below.
                        TelnetroResult.Success(ReaderStateCallback(eocd, zip64Locator))
                    }
                }
                is TelnetroResult.Error -> tailResult
            }

        val directoryResult: TelnetroResult<CentralDirectory> = when (eocdResult) {
            is TelnetroResult.Success -> {
                val locationResult: TelnetroResult<CentralDirectoryLocation> =
                    runCatching<TelnetroResult<CentralDirectoryLocation>> {
                        val eocd = eocdResult.data
                        var location: CentralDirectoryLocation = eocd
                        val zip64Locator = eocd.zip64
                        if (zip64Locator != null) {
                            // An int above 1 at offset 16 of the locator is rejected as
                            // multi-volume before the ZIP64 record is decoded.
                            if ((zip64Locator.delegate as LittleEndianBuffer).readInt(16) > 1) {
                                throw ZipResourceException(ZipErrorCode.MULTI_VOLUME_ZIP_UNSUPPORTED, null)
                            }
                            when (val zip64Result = zip64Locator.decodeResult(reader)) {
                                is TelnetroResult.Success -> location = zip64Result.data
                                is TelnetroResult.Error -> {
                                    // The ZIP64 record could not be read; the classic record is used instead.
                                    val message = zip64Result.exception.message ?: zip64Result.exception.toString()
                                    // The message is logged only when the configured WebView log
                                    // level is ERROR or a level declared before it.
                                    if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal) {
                                        Log.e("TelnetroReaderFramework", message)
                                    }
                                }
                            }
                        } else if (eocd.buffer.readShort(4) > 1) {
                            throw ZipResourceException(ZipErrorCode.MULTI_VOLUME_ZIP_UNSUPPORTED, null)
                        }
                        TelnetroResult.Success(location)
                    }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }

                when (locationResult) {
                    is TelnetroResult.Success -> {
                        val location = locationResult.data
                        val start = location.start
                        // The directory is read as the range from start to start plus length. A
                        // failed read is passed on unchanged.
                        when (val directoryBytes = reader.readRange(start, location.length + start)) {
                            is TelnetroResult.Error -> directoryBytes
                            is TelnetroResult.Success -> TelnetroResult.Success(
                                CentralDirectory(options, directoryBytes.data.asByteArray(), location, reader)
                            )
                        }
                    }
                    is TelnetroResult.Error -> locationResult
                }
            }
            is TelnetroResult.Error -> eocdResult
        }

        // A failure from any earlier stage ends here, wrapped in ResourceException and converted
        // back with toTelnetroException.
        return when (directoryResult) {
            is TelnetroResult.Success -> {
                val directory = directoryResult.data
                // Each chunk descriptor becomes a ByteRange running from its start to its start
                // plus length.
                val chunks = directory.chunks.map { chunk ->
                    val start = chunk.start
                    ByteRange(start, chunk.length + start)
                }

                val location = directory.location
                val directoryStart = location.start
                val directoryEnd = location.length + directoryStart
                // Index of the chunk that contains the whole central directory (offsets compared unsigned).
                val signatureChunkIndex = directory.chunks.indexOfFirst { chunk ->
                    val chunkStart = chunk.start
                    val chunkEnd = chunk.length + chunkStart
                    // The unsigned comparison keeps offsets that overflow a signed Long correctly
                    // ordered. Example: with chunks 0..1000 and 1000..2000 and a directory at
                    // 1500..1800, the index is 1.
                    directoryStart.toULong() >= chunkStart.toULong() && directoryEnd.toULong() <= chunkEnd.toULong()
                }
                // This case is thrown rather than returned as an Error, so callers see it as a
                // TelnetroException.
                if (signatureChunkIndex == -1) {
                    throw TelnetroException("The chunk used for ZIP archive signature calculation not found")
                }
                val signatureChunkStart = directory.chunks[signatureChunkIndex].start
                // The signature range is relative to its chunk. Continuing the example, 1500..1800
                // minus 1000 gives 500..800.
                val signatureRange = ByteRange(directoryStart - signatureChunkStart, directoryEnd - signatureChunkStart)
                val signature = ZipArchiveSignature(signatureChunkIndex, signatureRange, directory.sha1Hash)

                // crc32 and startOffsetInChunk are narrowed with toInt, which keeps only their low
                // 32 bits.
                val entries = directory.entries.map { entry ->
                    ZipEntry2(
                        entry.compressedSize,
                        entry.compressionMethod,
                        entry.crc32.toInt(),
                        entry.numChunks,
                        entry.path,
                        entry.startChunkIndex,
                        entry.startOffsetInChunk.toInt(),
                        entry.uncompressedSize
                    )
                }

                // Create archive information
                val archiveInfo = ZipArchiveInformation(chunks, signature, entries)

                // Store chunks by range key - same format as loadChunk
                val cachedChunks = reader.cache.associateBy(
                    { chunk ->
                        val range = chunk.range
                        "${range.start}-${range.end}"
                    },
                    { chunk -> chunk.data.asByteArray().copyOf() }
                )

                // The map is keyed by "start-end". If two cached chunks share a key, associateBy
                // keeps the later one. copyOf gives each map value its own array.
                TelnetroResult.Success(Pair(archiveInfo, cachedChunks))
            }
            is TelnetroResult.Error ->
                TelnetroResult.Error(ResourceException(directoryResult.exception).toTelnetroException())
        }
    }
}
