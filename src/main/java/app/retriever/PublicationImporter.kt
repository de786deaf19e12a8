/*
 * Opens a publication file through the container's content store and then through the LCP license
 * opener. awaitImport checks its inputs and limits the work to 30 seconds. Failed results end the
 * import without any report. A timeout still escapes, because TimeoutCancellationException is a
 * CancellationException and is rethrown.
 */
package app.retriever

import app.flow4.RetrievalOptions
import app.lcp.LcpContainer
import convert.StringConverter
import credentials.AccessKey
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeout
import licensing.LicenseOpener
import opener.DefaultLicenseOpener
import outcome.Success
import source.FileSource

class PublicationImporter(
    private val readium: LcpContainer
) {
    suspend fun importPublication(
        opener: LicenseOpener,
        file: File,
        format: String
    ) {
        val fetcher = readium.contentStore
        val asset = fetcher.retrieve(
            FileSource(file),
            RetrievalOptions(3, null)
        )
        // A failed retrieval leaves no asset, so there is nothing to close.
        if (asset !is Success) return
        val fileAsset = asset.value
        try {
            // An unrecognised format string ends the import, and the finally block still closes
            // the asset.
            val assetType = runCatching { StringConverter.convert(format) }.getOrElse { return }
            val openedAsset = (opener as DefaultLicenseOpener).open(fileAsset, AccessKey(assetType, 5))
            if (openedAsset !is Success) return
        } finally {
            // Runs whether opening succeeded, failed or threw.
            fileAsset.close()
        }
    }

    suspend fun awaitImport(file: File?, format: String?) {
        if (format == null || file == null || !file.exists()) return
        // Without an LCP service no import is attempted.
        val opener = readium.lcpService.get() ?: return
        try {
            withTimeout(30_000L) {
                importPublication(opener, file, format)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Import failures are ignored.
        }
    }
}
