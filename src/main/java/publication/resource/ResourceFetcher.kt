/*
 * Recognises a publication file's format from its leading bytes, and for ZIP archives from its
 * entry names. It also imports local files once they are recognised. sniffFormat tells ZIP, PDF
 * and licence documents apart and hands archives to sniffZip, which adds any LCP or Adept
 * protection markers it finds. Each failure comes back as a Failure rather than as an exception.
 * importFile runs recognition through the fetcher given at construction, so only an instance made
 * with a storage directory and a recogniser can import.
 */
package publication.resource

import android.content.Context
import app.compat.SubtitleSupport
import app.filesystem.FileNotFoundError
import app.flow4.AdeptSpec
import app.flow4.Bd4Specification
import app.flow4.EpubSpecification
import app.flow4.FileSpecification
import app.flow4.LcpSpec
import app.flow4.LpfSpecification
import app.flow4.ResolvedFormat
import app.flow4.SniffContext
import app.flow4.Specification
import app.publication.errors.ImportError
import app.publication.errors.ImportSourceError
import app.publication.errors.LcpUnsupportedError
import app.publication.errors.PublicationErrorMapper
import app.read.ErrorWithCause
import app.retriever.ImportResult
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import opener.PublicationOpener
import org.json.JSONObject
import org.readium.r2.shared.util.mediatype.MediaType
import result.DecryptResult
import result.Failure
import result.Success

/**
 * Recognises the format of publication files from their content, and imports local files as
 * publications. Made with no arguments it only recognises formats; made with the storage
 * directory and the format recogniser it also imports.
 */
class ResourceFetcher private constructor(
    private val storageDirectory: File?,
    private val assetRetriever: ResourceFetcher?,
) {
    /**
     * Makes a recogniser-only instance: both fields are null, so importFile fails its first check.
     */
    constructor() : this(null, null)

    /**
     * Only storageDirectory and assetRetriever are kept; the other arguments are not stored.
     */
    constructor(
        context: Context,
        storageDirectory: File,
        assetRetriever: ResourceFetcher,
        publicationOpener: PublicationOpener,
        downloader: SubtitleSupport,
    ) : this(storageDirectory, assetRetriever)

    /**
     * The format of [file]: its content decides, and [context]'s media types only break a tie
     * between formats the content can't tell apart. Unreadable files give a [FetchFailure],
     * unknown formats a [NamedResourceFormat].
     */
    suspend fun sniffFormat(file: File, context: SniffContext): DecryptResult<ResolvedFormat, ResourceBase> =
        withContext(Dispatchers.IO) {
            // Reads at most eight bytes. An empty file makes read return -1, so both signature
            // tests fail and the licence test decides. "PK" followed by bytes 3 and 4 is the ZIP
            // local file header, and "%PDF-" opens a PDF.
            try {
                val head = ByteArray(8)
                val read = file.inputStream().use { it.read(head) }
                when {
                    read >= 4 && head[0] == 'P'.code.toByte() && head[1] == 'K'.code.toByte() &&
                        head[2].toInt() == 3 && head[3].toInt() == 4 -> sniffZip(file, context)
                    read >= 5 && String(head, 0, 5, Charsets.US_ASCII) == "%PDF-" ->
                        Success(ResolvedFormat(setOf(FileSpecification), MediaType.c0, "pdf"))
                    // If neither signature matches, a file of at most 1,048,576 bytes that parses
                    // as a JSON object with id, links and encryption is taken as a licence.
                    isLicenseDocument(file) ->
                        Success(ResolvedFormat(setOf(FileSpecification, LcpSpec), LICENSE_MEDIA_TYPE, "lcpl"))
                    else -> Failure(NamedResourceFormat("The format of the file is not supported.", null))
                }
            } catch (e: FileNotFoundException) {
                // This clause must come before the IOException one. FileNotFoundException is a
                // subclass of IOException and would otherwise get the general wrapping.
                Failure(FetchFailure(ErrorWithCause(FileNotFoundError(e))))
            } catch (e: IOException) {
                // Other read failures, including a ZipException from an unreadable archive, are
                // wrapped through mo.t_2.
                Failure(FetchFailure(ErrorWithCause(mo.t_2(e))))
            } catch (e: SecurityException) {
                Failure(FetchFailure(ErrorWithCause(mo.t_2(e))))
            }
        }

    /** Same as [sniffFormat], under the name the licence download uses. */
    suspend fun sniff(file: File, context: SniffContext): DecryptResult<ResolvedFormat, ResourceBase> =
        sniffFormat(file, context)

    /**
     * Imports [file], a publication on this device, by recognising its format. A licence document
     * needs the LCP service to get its publication, which this build does not have (liblcp).
     */
    suspend fun importFile(file: File, progress: (Long) -> Unit): DecryptResult<ImportResult, ImportError> {
        // Throws IllegalStateException with this message on a recogniser-only instance; a null
        // storage directory also throws.
        val sniffer = checkNotNull(assetRetriever) { "This fetcher only recognises formats" }
        checkNotNull(storageDirectory)
        // Recognition goes through the given fetcher, not this one, with an empty SniffContext. A
        // failure is mapped to a publication error.
        val format = when (val sniffed = sniffer.sniffFormat(file, SniffContext())) {
            is Success -> sniffed.value
            is Failure -> return Failure(ImportSourceError(PublicationErrorMapper.toPublicationError(sniffed.error)))
        }
        // A recognised licence is rejected rather than imported.
        if (format.mediaType == LICENSE_MEDIA_TYPE) {
            return Failure(LcpUnsupportedError.INSTANCE)
        }
        return Success(ImportResult(file, format, null))
    }

    /**
     * The archive is opened and closed by use, and all entry names are read once into a set.
     */
    private fun sniffZip(file: File, context: SniffContext): DecryptResult<ResolvedFormat, ResourceBase> =
        ZipFile(file).use { zip ->
            val names = zip.entries().asSequence().map { it.name }.toSet()
            val protections = mutableSetOf<Specification>()
            // Protection markers add up: an archive with both license.lcpl and rights.xml gets
            // both LcpSpec and AdeptSpec.
            if ("META-INF/license.lcpl" in names || "license.lcpl" in names) protections += LcpSpec
            if ("META-INF/rights.xml" in names) protections += AdeptSpec
            // The mimetype entry is read whole as ASCII and trimmed, so a trailing newline still
            // matches. A missing entry gives null.
            val mimetype = zip.getEntry("mimetype")?.let { entry ->
                zip.getInputStream(entry).use { String(it.readBytes(), Charsets.US_ASCII).trim() }
            }
            when {
                // The checks run in order, so an archive with both container.xml and
                // publication.pdf counts as EPUB. For manifest.json, the first of the context's
                // media types is used, or application/zip when the context has none.
                mimetype == "application/epub+zip" || "META-INF/container.xml" in names ->
                    Success(ResolvedFormat(setOf(EpubSpecification) + protections, MediaType.EPUB, "epub"))
                "publication.pdf" in names ->
                    Success(ResolvedFormat(setOf(Bd4Specification) + protections, MediaType.N, "lcpdf"))
                "publication.json" in names ->
                    Success(ResolvedFormat(setOf(LpfSpecification) + protections, LPF_MEDIA_TYPE, "lpf"))
                "manifest.json" in names ->
                    Success(ResolvedFormat(setOf(Bd4Specification) + protections, context.mediaTypes.firstOrNull() ?: ZIP_MEDIA_TYPE, "zip"))
                else -> Failure(NamedResourceFormat("The format of the archive is not supported.", null))
            }
        }

    /** A licence document is a JSON object with an id, links and encryption. */
    private fun isLicenseDocument(file: File): Boolean = file.length() <= MAX_LICENSE_SIZE && try {
        // The whole file is read as UTF-8, and the size cap above keeps that to 1 MiB. Text that
        // is not a JSON object gives false.
        val json = JSONObject(file.readText(Charsets.UTF_8))
        json.has("id") && json.has("links") && json.has("encryption")
    } catch (e: org.json.JSONException) {
        false
    }

    private companion object {
        const val MAX_LICENSE_SIZE = 1L shl 20
        /**
         * The !! means a null parse would fail when the companion is first initialised.
         */
        val LICENSE_MEDIA_TYPE: MediaType = MediaType.parse("application/vnd.readium.lcp.license.v1.0+json")!!
        val LPF_MEDIA_TYPE: MediaType = MediaType.parse("application/lpf+zip")!!
        val ZIP_MEDIA_TYPE: MediaType = MediaType.parse("application/zip")!!
    }
}
