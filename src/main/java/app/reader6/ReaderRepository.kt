/*
 * Turns stored file records into books and opens them. loadFileState checks that the file's URI
 * can be retrieved, then builds an LcpBook from the record. openPublication fetches the asset,
 * then either returns it directly for one media type or unlocks it with the decoded passphrase and
 * registers it with the copy-rights handler. saveFileState passes progress on to the sync
 * repository. Expected failures are returned wrapped in mo.v_2, but forced non-null conversions
 * and the casts of injected collaborators throw instead.
 */
package app.reader6

import android.net.Uri
import android.util.Log
import app.copyrights.ChapterSource
import app.lcp.LcpContainer
import app.license.StateConfigurer
import app.model.FileState
import app.progress.LookupSource
import app.progress.ProgressSyncRepository
import app.publication.errors.AssetUnavailableError
import app.publication.errors.ImportCauseError
import app.publication.errors.ImportError
import app.publication.errors.PublicationError
import app.publication.errors.PublicationFailure
import app.publication.errors.PublicationSourceError
import app.publication.errors.PublicationSourceError2
import app.publication.errors.UnsupportedAssetError
import app.reader3.toSimpleLocatorData
import app.reader7.AnnotationCounter
import app.retriever.PublicationRetriever
import app.ui3.AppUtils
import com.evderio.reader.book_reader_presentation.reader.domain.ReaderPosition
import org.readium.r2.shared.util.mediatype.MediaType
import xo.a_2 as mediaTypeCompanion
import mo.a
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e

/**
 * Handles opening publications from LCP files and
 * loading/saving file state (reading position, progress).
 */
class ReaderRepository(
    private val publicationProvider: LcpContainer,
    private val fileStateStore: PublicationRetriever,
    private val copyRightsHandler: ChapterSource,
    private val progressRepository: LookupSource,
) {

    /**
     * Shared decoder for the stored reading position, used by both return paths of
     * openPublication.
     */
    private val json = AnnotationCounter.d(StateConfigurer.json)

    /**
     * Open the publication of the given [LcpBook].
     *
     * Returns a [ReaderBook] with the decoded reading position, or a failure
     * when the asset cannot be retrieved, opened or is restricted.
     */
    suspend fun openPublication(book: LcpBook): mo.x_2<ReaderBook, PublicationError> {
        val fetcher = publicationProvider.contentStore
        // If the href conversion yields null, the !! throws, so a malformed href escapes as an
        // exception rather than a returned error.
        val absoluteUrl = mo.a_2.a(book.href)!!
        // The first list holds the book's media type only when it is set; the second list is
        // always empty.
        val sniffContext = app.flow4.SniffContext(
            listOfNotNull(book.mediaType),
            listOfNotNull<String>(null)
        )
        val result = fetcher.C(absoluteUrl, sniffContext)
        // Every fetch error case is mapped onto a PublicationSourceError subtype and returned at
        // once, so later steps run only with fetched content.
        val resourceContent = when (result) {
            is mo.w_2 -> result.a
            is mo.v_2 -> {
                val error = result.a
                return mo.v_2(PublicationSourceError(when (error) {
                    is oo.f_2 -> PublicationSourceError2(error.c)
                    is oo.e_2 -> UnsupportedAssetError(error)
                    is oo.g_2 -> AssetUnavailableError(error.a, error.a())
                }))
            }
        }
        val mediaType = resourceContent.a().b

        // For this media type nothing is unlocked or registered: the book comes back with a null
        // publication, the decoded position and the media type.
        if (mediaType == MediaType.c0) {
            // A position that fails to decode yields a null locator instead of failing the whole
            // open.
            val x = runCatching {
                json.decodeFromString(ReaderPosition.serializer(), book.position).toSimpleLocatorData()
            }.getOrNull()
            return mo.w_2(ReaderBook(x, book.href, null, resourceContent.a().b))
        }

        // A null passphrase passes straight through as null, while a stored one is Base64-decoded
        // first.
        val passphrase = book.passphrase?.let { AppUtils.decodeBase64(it) }
        val publication = when (val resolveResult = publicationProvider.lcpProvider.C(resourceContent, passphrase) { }) {
            is mo.w_2 -> resolveResult.a
            is mo.v_2 -> {
                val error = resolveResult.a
                return mo.v_2(PublicationSourceError(when (error) {
                    is gp.b_2 -> PublicationSourceError2(error.b)
                    is gp.a_2 -> UnsupportedAssetError(error)
                }))
            }
        }
        // This runs before registration, so a restricted publication never reaches the copy-rights
        // handler; if no reason is given, a fixed message is used.
        if (publication.a(io.d_2::class)?.e() == true) {
            val reason = publication.a(io.d_2::class)?.m() ?: mo.c_2("Publication is restricted.", null)
            return mo.v_2(PublicationFailure(reason))
        }
        (copyRightsHandler as PublicationCopyRights).register(publication, book.hashFile)
        // This is reached only after register, so the handler already holds this publication and
        // the book's hashFile as its file key.
        val x = runCatching {
            json.decodeFromString(ReaderPosition.serializer(), book.position).toSimpleLocatorData()
        }.getOrNull()
        return mo.w_2(ReaderBook(x, book.href, publication, resourceContent.a().b))
    }

    /**
     * Build an [LcpBook] from a [FileState] once its file can be retrieved.
     */
    suspend fun loadFileState(fileState: FileState): mo.x_2<LcpBook, ImportError> {
        // A record without an href is returned as an ImportCauseError rather than thrown.
        val href = fileState.href ?: return mo.v_2(ImportCauseError(mo.c_2("FileState exists but href is null", null)))

        // The retrieval result only gates success; the book itself is built entirely from the
        // record's own fields.
        return when (val result = fileStateStore.retrieveUri(Uri.parse(href))) {
            is result.Success -> {
                // An unparseable rawMediaType makes the !! throw, even though the file was
                // retrieved.
                val mediaType = mediaTypeCompanion.a(fileState.rawMediaType)!!
                mo.w_2(LcpBook(
                    href, fileState.position, mediaType, fileState.passphrase, fileState.hashFile,
                ))
            }
            is result.Failure -> mo.v_2(result.error)
        }
    }

    /**
     * Save reading progress for the given file state.
     */
    suspend fun saveFileState(fileState: FileState) {
        // Logged before and after the upsert, so a missing DONE line shows that the upsert threw
        // or never returned; the cast below throws unless the injected source is a
        // ProgressSyncRepository.
        Log.d("ProgressSync",
            "ReaderRepository.saveFileState: hash=${fileState.hashFile}, progress=${fileState.progress}, couchId=${fileState.couchBaseFileStateId}, position=${sk.t_2.k1(80, fileState.position)}")
        (progressRepository as ProgressSyncRepository).upsertFileState(fileState)
        Log.d("ProgressSync", "ReaderRepository.saveFileState: DONE for hash=${fileState.hashFile}")
    }
}
