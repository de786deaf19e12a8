/*
 * Opens a book through the engine and reports the outcome only through the two callbacks. An
 * account id is fetched first; without one, onError receives MissingSessionToken. The media type
 * then picks one of three branches. Two of them turn book.href into a local file, check that it
 * exists, open it read-only as a ParcelDataSource and call loadEpub or loadPdf; the third reads
 * publication.pdf from book.publication through a ChunkDataSource. A media type matching none of
 * the three ends the call with neither callback invoked.
 */
package app.reader7

import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.core.net.toFile
import com.telnetro.readingsystem.base.EpubRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.PdfRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReadingSessionOptions
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.formatadapter.epub.EpubContentProcessingOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationCustomCssOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions
import org.readium.r2.shared.util.Url
import org.readium.r2.shared.util.mediatype.MediaType

class PublicationOpener(
    private val engine: ReadingSystemEngine,
    private val tokenProvider: app.reader4.AccountIdProvider
) {
    suspend fun openPublication(
        book: app.reader6.BookFile,
        onError: (app.reader6.PublicationOpenError) -> Unit,
        onSuccess: (ReaderPublication) -> Unit
    ) {
        // The token is checked before the media type, so a missing account id is reported even for
        // a type that no branch handles.
        val token = tokenProvider.fetchAccountId()
        if (token == null) {
            onError(app.reader6.MissingSessionToken)
            return
        }
        val type = book.mediaType
        val publication = book.publication
        val path = book.href
        // This message is used only when an exception thrown while opening the descriptor has no
        // message of its own; engine errors fall back to an empty string through orEmpty instead.
        val defaultError = "Failed to open file"

        when (type) {
            MediaType.C -> { // EPUB
                // href must parse to a file-scheme Uri. toFile runs outside runCatching, so if it
                // rejects the Uri, an exception leaves openPublication instead of a call to
                // onError.
                val file = Uri.parse(path).toFile()
                val session =
                    ReadingSessionOptions(userToken = token)
                // Go by the code rather than the name: this is the encryption list. It holds one
                // ResourceDecryptor when publication is non-null and wo.a_2.B returns non-null for
                // it, and is empty otherwise.
                val publicationId =
                    if (publication != null && wo.a_2.B(publication) != null) {
                        listOf(app.reader4.ResourceDecryptor(publication))
                    } else {
                        emptyList()
                    }

                if (!file.exists()) {
                    onError(app.reader6.PublicationFileNotFound(file.path))
                    return
                }

                // runCatching turns any exception from opening the descriptor or building
                // ParcelDataSource into PublicationOpenFailed, for example a file removed after
                // the exists check. The return inside the inline getOrElse exits openPublication
                // itself.
                val randomAccessDataSource = runCatching {
                    ParcelDataSource(
                        ParcelFileDescriptor.open(
                            file,
                            ParcelFileDescriptor.MODE_READ_ONLY
                        )
                    )
                }.getOrElse { error ->
                    onError(
                        app.reader6.PublicationOpenFailed(
                            error.message ?: defaultError
                        )
                    )
                    return
                }

                // The custom CSS sets outline: none on every element matching :focus-visible, so
                // focused EPUB content shows no outline.
                val defaultEpubPublicationOptions =
                    EpubReaderPublicationOptions(
                        contentProcessingOptions = EpubContentProcessingOptions(removeAmbiguitiesOnSSML = true),
                        customPublicationCss = EpubReaderPublicationCustomCssOptions(
                            customCss = listOf(
                                "*:focus-visible { outline: none; }",
                            )
                        ),
                        appendWordBoundaryNodes = true
                    )

                // On success the engine's publication is passed through unchanged; on failure it
                // is wrapped in PublicationOpenFailed with the error's message, or an empty
                // string.
                engine.loadEpub(
                    EpubRandomAccessDataSourceLoadConfig(
                        publicationDataSource = randomAccessDataSource,
                        readingSessionOptions = session,
                        readerPublicationOptions = defaultEpubPublicationOptions,
                        encryptionMethods = publicationId
                    ),
                    { readerPublication -> onSuccess(readerPublication) },
                    { error -> onError(app.reader6.PublicationOpenFailed(error.message.orEmpty())) }
                )
            }

            // This follows the same local-file steps as the EPUB branch but builds no encryption
            // list and loads through loadPdf.
            MediaType.c0 -> {
                val file = Uri.parse(path).toFile()
                val session =
                    ReadingSessionOptions(userToken = token)

                if (!file.exists()) {
                    onError(app.reader6.PublicationFileNotFound(file.path))
                    return
                }

                val randomAccessDataSource = runCatching {
                    ParcelDataSource(
                        ParcelFileDescriptor.open(
                            file,
                            ParcelFileDescriptor.MODE_READ_ONLY
                        )
                    )
                }.getOrElse { error ->
                    onError(
                        app.reader6.PublicationOpenFailed(
                            error.message ?: defaultError
                        )
                    )
                    return
                }

                val defaultPdfPublicationOptions =
                    PdfReaderPublicationOptions(isCbz = true, showIndividualPages = true)

                engine.loadPdf(
                    PdfRandomAccessDataSourceLoadConfig(
                        publicationDataSource = randomAccessDataSource,
                        readingSessionOptions = session,
                        readerPublicationOptions = defaultPdfPublicationOptions,
                        publicationOptions = qa.b_2()
                    ),
                    { readerPublication -> onSuccess(readerPublication) },
                    { error -> onError(app.reader6.PublicationOpenFailed(error.message.orEmpty())) }
                )
            }

            MediaType.N -> { // PDF stored inside the publication container
                val session = ReadingSessionOptions(
                    model = "some value",
                    userToken = token
                )
                // "publication.pdf" is looked up first, then url.j().i(). The next line requires
                // publication to be non-null and one lookup to succeed. Otherwise onError is
                // called with PublicationFileNotFound and nothing is loaded.
                val resource = publication?.let {
                    val url = Url("publication.pdf")!!
                    it.b.x(url) ?: it.b.x(url.j().i())
                }
                // The run block reports the literal name publication.pdf and returns from
                // openPublication, so yo.q only ever receives a resource that was found.
                val dataSource = yo.q(resource ?: run {
                    onError(app.reader6.PublicationFileNotFound("publication.pdf"))
                    return
                })

                val defaultPdfPublicationOptions =
                    PdfReaderPublicationOptions(isCbz = true, showIndividualPages = true)
                // No file or ParcelFileDescriptor is used here; the container resource is read
                // through ChunkDataSource with the same PDF options as the previous branch.
                engine.loadPdf(
                    PdfRandomAccessDataSourceLoadConfig(
                        publicationDataSource = ChunkDataSource(dataSource),
                        readingSessionOptions = session,
                        readerPublicationOptions = defaultPdfPublicationOptions,
                        publicationOptions = qa.b_2()
                    ),
                    { readerPublication -> onSuccess(readerPublication) },
                    { error -> onError(app.reader6.PublicationOpenFailed(error.message.orEmpty())) }
                )
            }
        }
    }

    companion object
}
