package app.zip

import app.resource.ByteRange

/**
 * What is known of a zip archive read in chunks: the byte range of each chunk, the signature of
 * its central directory and its entries.
 */
data class ZipArchiveInformation(
    val dataChunkDescriptors: List<ByteRange>,
    val signature: ZipArchiveSignature,
    val zipEntries: List<ZipEntry>,
)

/** The name the archive readers give a zip entry. */
typealias ZipEntry2 = ZipEntry
