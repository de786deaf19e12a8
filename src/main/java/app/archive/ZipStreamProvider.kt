/*
 * Exposes the entries of one ZIP archive as resources under a base URL whose scheme is
 * com.telnetro.zipstream and whose authority is the signature's sha1Hash. At construction it
 * builds path indexes for exact and lowercased paths, plus a manifest. It also seeds a
 * byte-capacity chunk cache with chunks already read during parsing. fetch resolves a URL to an
 * entry, checks any byte range and the entry's chunk span, and returns a ZipResourceResponse that
 * shares that cache. fetchMetadata resolves URLs the same way, and both try the exact path before
 * the lowercased one.
 */
package app.archive

import android.net.Uri
import app.errors.ResourceException
import app.io.ResourceMetadata
import app.serialization.ArchiveSource
import app.util.UriUtils
import app.zip.ZipArchiveInformation
import app.zip.ZipEntry2
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ResourceRequestOptions
import com.telnetro.core.io.ResourceResponse
import com.telnetro.core.io.ZipResourceProvider
import java.util.Locale

class ZipStreamProvider(
    private val dataSource: RandomAccessDataSource,
    override val zipArchiveInformation: ZipArchiveInformation,
    override val chunkCacheSize: Int,
    cachedChunks: Map<String, ByteArray>
) : ZipResourceProvider {
    /**
     * Requests whose authority equals this hash are treated as belonging to this archive.
     */
    override val baseUrl: String = "com.telnetro.zipstream://${zipArchiveInformation.signature.sha1Hash}/"
    private val baseUri: Uri = Uri.parse(baseUrl)
    /**
     * ChunkCache measures bytes, so chunkCacheSize is a byte budget. Seeded chunks beyond it are
     * evicted in least-recently-used order.
     */
    private val chunkCache: ChunkCache = ChunkCache(chunkCacheSize).also { cache ->
        for ((key, value) in cachedChunks) {
            cache.put(key, value)
        }
    }
    private val fileMetadataByPath: LinkedHashMap<String, ResourceMetadata>
    private val metadataByLowercasePath: LinkedHashMap<String, ResourceMetadata>
    private val entriesByPath: LinkedHashMap<String, ZipEntry2>
    private val entriesByLowercasePath: LinkedHashMap<String, ZipEntry2>
    private val resourceManifest: List<ResourceMetadata>

    init {
        val metadataByPath = LinkedHashMap<String, ResourceMetadata>()
        val metadataByLowercase = LinkedHashMap<String, ResourceMetadata>()
        val entryByPath = LinkedHashMap<String, ZipEntry2>()
        val entryByLowercase = LinkedHashMap<String, ZipEntry2>()
        val manifest = ArrayList<ResourceMetadata>()
        for (entry in zipArchiveInformation.zipEntries) {
            // Each entry path is normalized as an encoded path under baseUri, so index keys match
            // paths produced by fetch.
            val normalized = UriUtils.normalize(baseUri.buildUpon().encodedPath(entry.path).build())
            val encodedPath = normalized.encodedPath ?: ""
            val metadata = ResourceMetadata(
                entry.compressionMethod == 0,
                encodedPath,
                entry.uncompressedSize,
                normalized.toString()
            )
            // For duplicate normalized paths, the later entry overwrites the earlier one in the
            // maps, while the manifest keeps both.
            metadataByPath[encodedPath] = metadata
            // Locale.ROOT keeps lowercasing independent of the device locale. Paths differing only
            // in case collide here, and the later one wins.
            metadataByLowercase[encodedPath.lowercase(Locale.ROOT)] = metadata
            entryByPath[encodedPath] = entry
            entryByLowercase[encodedPath.lowercase(Locale.ROOT)] = entry
            manifest.add(metadata)
        }
        fileMetadataByPath = metadataByPath
        metadataByLowercasePath = metadataByLowercase
        entriesByPath = entryByPath
        entriesByLowercasePath = entryByLowercase
        resourceManifest = manifest
    }

    /**
     * Checks only the scheme and authority of the resolved URL.
     */
    override fun acceptsUrl(url: String): Boolean {
        return try {
            val resolved = UriUtils.resolve(baseUri, url)
            resolved.scheme == "com.telnetro.zipstream" &&
                resolved.encodedAuthority == zipArchiveInformation.signature.sha1Hash
        } catch (e: Exception) {
            // Any URL that fails to resolve is simply not accepted.
            false
        }
    }

    override fun fetch(url: String, options: ResourceRequestOptions): ResourceResponse {
        val baseUri = baseUri
        val resolved = UriUtils.resolve(baseUri, url)
        // URLs that resolve outside the base are refused before any lookup.
        if (!UriUtils.isWithin(resolved, baseUri)) {
            throw ResourceException(5)
        }
        val path = UriUtils.normalize(resolved).encodedPath ?: ""
        // The exact path is tried first. The lowercased path is only a fallback.
        val entry = entriesByPath[path]
            ?: entriesByLowercasePath[path.lowercase(Locale.ROOT)]
            ?: throw ResourceException(7)
        val size = entry.uncompressedSize
        val range = options.range
        // An end of null passes the end checks because it is replaced by MIN_VALUE or MAX_VALUE.
        // Example: size 100 with 40..null passes, while 40..40 fails the end-after-start check.
        if (range != null) {
            val start = range.start
            val end = range.end
            // Ranges are limited to stored entries.
            if (entry.compressionMethod != 0) {
                throw IllegalArgumentException("range requests are not supported for compressed resources")
            }
            if (size < (end ?: Long.MIN_VALUE)) {
                throw IllegalArgumentException("range end is out of the bound of the file")
            }
            if ((end ?: Long.MAX_VALUE) <= start) {
                throw IllegalArgumentException("end of range must be greater than start of range: $end is not greater than $start")
            }
            if (start < 0L) {
                throw IllegalArgumentException("start of range must not be lower than 0")
            }
            if (start >= size) {
                throw IllegalArgumentException("range start is out of the bound of the file")
            }
        }
        val chunks = zipArchiveInformation.dataChunkDescriptors
        val startChunkIndex = entry.startChunkIndex
        // The sum is done in Long so a large count cannot overflow. Example: with 10 chunks, start
        // 8 and 2 chunks reach exactly 10 and pass.
        if (startChunkIndex < 0 || entry.numChunks < 1 || entry.numChunks.toLong() + startChunkIndex > chunks.size) {
            throw ResourceException("Invalid chunk range for entry", false)
        }
        // subList is a view over the descriptor list rather than a new list.
        val entryChunks = chunks.subList(startChunkIndex, entry.numChunks + startChunkIndex)
        // Metadata is looked up again from the normalized path, which resolves against baseUri to
        // the same key.
        val metadata = fetchMetadata(path, options)
        return ZipResourceResponse(entry, options, dataSource, entryChunks, metadata, chunkCache)
    }

    @Throws(ResourceException::class)
    override fun fetchMetadata(url: String, options: ResourceRequestOptions): ResourceMetadata {
        val baseUri = baseUri
        val resolved = UriUtils.resolve(baseUri, url)
        if (!UriUtils.isWithin(resolved, baseUri)) {
            throw ResourceException(5)
        }
        val path = UriUtils.normalize(resolved).encodedPath ?: ""
        return fileMetadataByPath[path]
            ?: metadataByLowercasePath[path.lowercase(Locale.ROOT)]
            ?: throw ResourceException(7)
    }

    override fun getResourceManifest(): List<ResourceMetadata> = resourceManifest

    @get:Throws(ResourceException::class)
    override val serializedZipArchiveInformation: ByteArray get() {
        // Encodes the source size together with the archive information. Any encoding exception is
        // replaced by a ResourceException carrying a generic message.
        val source = ArchiveSource(dataSource.size, zipArchiveInformation)
        return try {
            LittleEndianBuffer(source).bytes
        } catch (e: Exception) {
            throw ResourceException("Unexpected encoding error", false)
        }
    }
}
