/*
 * Turns license bytes into a downloaded, opened publication, and builds license sessions for
 * resources. importBytes creates a temp file and passes it to verifyAndOpen, which downloads the
 * linked publication into it, checks an optional SHA-256 digest, sniffs the format and picks a
 * container to bind the source to. If opening fails, the file is deleted. openPublication and
 * fetchMetadata take a separate path: they derive options from a resource and construct a
 * LicenseSession on the Default dispatcher. verifyAndOpen reports errors by throwing, while the
 * public entry points return DecryptResult failures built with ReadError.wrap.
 */
package app.download4

import android.content.Context
import app.license.LicenseSession
import container.FileAccess
import container.OpenOptions
import container.UrlConstants
import container.ZipArchiveAccess
import document.PropertyKeys
import app.document.SourceBytes
import errors.WrappedFetchFailure
import publication.resource.FetchFailure
import publication.resource.NamedResourceFormat
import publication.resource.ResourceContent
import publication.resource.ResourceFetcher
import app.flow4.Bd4Specification
import app.flow4.EpubSpecification
import app.flow4.FileSpecification
import app.flow4.LpfSpecification
import app.flow4.ResolvedFormat
import app.flow4.SniffContext
import font.platform.PlatformFontEngine
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext
import lcplinks.url
import opening.ExceptionWrapper
import opening.JsonFieldException
import opening.OpenedPublication
import opening.ProgressCallback
import opening.PublicationOpener
import opening.ReadError
import org.readium.r2.shared.util.mediatype.MediaType
import result.DecryptResult
import result.Failure
import result.Success
import timber.log.Timber

/**
 * Acts as its own CoroutineScope by forwarding to a MainScope. Most collaborators are only handed
 * on to LicenseSession, context is also used to build options, and fetcher is used only for
 * sniffing.
 */
class DownloadManager(
    private val downloader: PublicationSource,
    private val repository: PublicationRepository,
    private val settings: DownloadSettings,
    private val logger: PlatformFontEngine,
    private val preferences: PassphraseProvider,
    private val context: Context,
    private val fetcher: ResourceFetcher
) : PublicationOpener, CoroutineScope {

    /**
     * This owned scope backs coroutineContext below, so coroutines launched on this object use the
     * main dispatcher.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Wraps [bytes] as a [SourceBytes], downloads the publication it points to into a
     * new file and opens it through [verifyAndOpen]. The file is removed again if that fails.
     */
    suspend fun importBytes(
        bytes: ByteArray,
        callback: (Double) -> Unit
    ): DecryptResult<OpenedPublication, ReadError> {
        // If creating the file fails there is nothing to clean up, so the failure is returned at
        // once.
        val file = try {
            withContext(Dispatchers.IO) {
                File.createTempFile("download", null)
            }
        } catch (e: Exception) {
            return DecryptResult.failure(ReadError.wrap(e))
        }
        return try {
            val source = SourceBytes(bytes)
            Timber.d("License: ${source.content}")
            DecryptResult.success(verifyAndOpen(source, file, callback))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Deletion errors are only logged, so the original failure is what gets returned.
            try {
                file.delete()
            } catch (deleteError: Exception) {
                Timber.e(deleteError)
            }
            DecryptResult.failure(ReadError.wrap(e))
        }
    }

    @OptIn(ExperimentalEncodingApi::class, ExperimentalStdlibApi::class)
    suspend fun verifyAndOpen(
        source: SourceBytes,
        file: File,
        callback: (Double) -> Unit
    ): OpenedPublication {
        // With no "publication" link, the !! throws, and importBytes turns that into a failure and
        // deletes the file.
        val publication = source.links.firstWithRel("publication", null)!!
        val original = publication.url()
        Timber.i("Destination: $file")
        // The media type returned here is used only as a fallback sniffing hint when the license
        // link has none.
        val downloaded = downloadFile(original, publication.mediaType, file, callback)
        // If the publication link carries a SHA-256 (44 chars as Base64, 64 chars as hex),
        // the downloaded file must match it. Any other length or an unreadable file is not checked.
        val expectedDigest = source.link(PropertyKeys.Publication, null)!!.hash
        // matches has three states, and only false stops opening. Null means no check could be
        // made.
        val matches: Boolean? = if (expectedDigest != null) {
            val actual = fileSha256Hex(file)
            if (actual == null) {
                null
            } else {
                when (expectedDigest.length) {
                    44 -> Base64.encode(actual) == expectedDigest
                    64 -> actual.toHexString() == expectedDigest
                    else -> null
                }
            }
        } else {
            null
        }
        // This exception reaches importBytes, which deletes the file.
        if (matches == false) {
            throw JsonFieldException(ExceptionWrapper(Exception("Digest mismatch: download looks corrupted.")))
        }
        // The single hint is the license link's media type, or the downloaded type if the link has
        // none.
        val resolution = when (val sniffResult = fetcher.sniff(
            file,
            SniffContext(
                listOf(
                    source.link(PropertyKeys.Publication, null)!!.mediaType ?: downloaded
                )
            )
        )) {
            is Success -> sniffResult.value
            is Failure -> when (val cause = sniffResult.error) {
                is FetchFailure -> {
                    // Remove the downloaded file before failing.
                    try {
                        // When called through importBytes, its catch block attempts a second
                        // delete, and that delete's false result is ignored.
                        file.delete()
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                    throw JsonFieldException(ReadError.wrap(WrappedFetchFailure(cause)))
                }

                is NamedResourceFormat -> {
                    // This failure is not fatal: the file is treated as EPUB with the "epub"
                    // extension and three candidate specifications.
                    val formats = setOf(EpubSpecification, LpfSpecification, Bd4Specification)
                    ResolvedFormat(formats, MediaType.EPUB, "epub")
                }

                else -> throw IllegalStateException(cause.b())
            }
        }
        // LPF is checked before a plain file. For example, the EPUB fallback above contains
        // LpfSpecification, so it opens as a zip rooted at archiveRootUrl rather than
        // defaultRootUrl.
        val container = when {
            LpfSpecification in resolution.specifications ->
                ZipArchiveAccess(file.path, UrlConstants.archiveRootUrl)

            FileSpecification in resolution.specifications -> FileAccess(file)

            else -> ZipArchiveAccess(file.path, UrlConstants.defaultRootUrl)
        }
        // The source is bound to the container, but the container itself is not returned.
        container.bind(source)
        // For example, id "abc" with extension "epub" gives "abc.epub".
        val fileName = "${source.id}.${resolution.fileExtension}"
        return OpenedPublication(file, fileName, resolution, source)
    }

    /**
     * SHA-256 of a file, read in 8 KB chunks. Returns the raw digest, or null if the
     * file can't be read.
     */
    private fun fileSha256Hex(file: File): ByteArray? = try {
        val md = MessageDigest.getInstance("SHA-256")
        val buffer = ByteArray(8192)
        FileInputStream(file).use { stream ->
            var read = stream.read(buffer)
            // read returns -1 only at end of stream, so a zero-byte read keeps looping.
            while (read >= 0) {
                md.update(buffer, 0, read)
                read = stream.read(buffer)
            }
        }
        md.digest()
    } catch (_: Exception) {
        // Any failure, such as an unreadable file, becomes null, which verifyAndOpen treats as
        // "not checked".
        null
    }

    suspend fun fetchMetadata(
        opts: OpenOptions,
        callback: ProgressCallback
    ): LicenseSession {
        // The session receives the withContext scope, so any coroutines started in it must finish
        // before withContext returns.
        val session = withContext(Dispatchers.Default) {
            LicenseSession(
                scope = this,
                ctx = context,
                service = downloader,
                repo = repository,
                dl = settings,
                dispatchers = logger,
                crypto = preferences,
                callback = callback,
                opts = opts
            )
        }
        Timber.d("Session: ${session.license.id}")
        return session
    }

    suspend fun openPublication(
        resource: ResourceContent,
        callback: ProgressCallback
    ): DecryptResult<LicenseSession, ReadError> = try {
        // A failure in either building the options or building the session becomes a DecryptResult
        // failure. CancellationException is not rethrown here, so it is also returned as a
        // failure.
        val options = UrlConstants.createOptions(context, resource)
        DecryptResult.success(fetchMetadata(options, callback))
    } catch (e: Exception) {
        DecryptResult.failure(ReadError.wrap(e))
    }
}
