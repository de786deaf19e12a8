/*
 * Gets a publication either by an authenticated HTTP download or from a local URI, and returns its
 * file, resolved format and cover URL. retrieve sends the request with a bearer token and streams
 * the body into a temp file. In file mode it reads that file as JSON metadata to get a total size
 * and check free space first. It then passes the file to localAssetRetriever.importFile, and
 * downloadToFile copies the imported file into downloadDirectory under the title. retrieveUri only
 * imports and resolves the format, with no network step and no copy.
 */
package app.retriever

import android.content.Context
import android.net.Uri
import android.util.Log
import auth.HttpClient
import device.ContextRef
import app.compat.SubtitleSupport
import app.publication.errors.ImportError
import app.publication.errors.ImportFailure
import app.publication.errors.ImportSourceError
import app.publication.errors.NetworkFailure
import errors.PublicationError
import app.publication.errors.PublicationSourceError2
import app.publication.errors.ServerFailure
import failure.ResourceCause
import fetch.FetchClient
import app.fetch.FetchRequest
import files.uriToFileOrThrow
import app.flow4.ResolvedFormat
import app.flow4.SniffContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import opener.PublicationOpener
import org.readium.r2.shared.util.AbsoluteUrl
import reading.ResourceWrapper
import publication.resource.ResourceFetcher
import result.DecryptResult
import result.ErrorInfo
import result.Failure
import result.Success
import storage.StorageSpace
import timber.log.Timber
import java.io.File

class PublicationRetriever(
    val tokenProvider: HttpClient,
    context: Context,
    val assetRetriever: ResourceFetcher,
    val httpClient: FetchClient,
    publicationOpener: PublicationOpener,
    val downloadDirectory: File,
    val storageDirectory: File,
    val downloader: SubtitleSupport,
    val storageSpace: StorageSpace
) {

    /**
     * Built from the constructor's collaborators; both import paths go through it, while format
     * sniffing calls assetRetriever directly.
     */
    val localAssetRetriever = ResourceFetcher(context, storageDirectory, assetRetriever, publicationOpener, downloader)

    /**
     * The token is requested again on every call, and Authorization is the only header sent.
     */
    suspend fun authorizedRequest(url: AbsoluteUrl): FetchRequest {
        val token = tokenProvider.getAccessToken()
        val headers = LinkedHashMap<String, List<String>>()
        headers["Authorization"] = listOf("Bearer $token")
        return FetchRequest(
            url = url,
            headers = headers
        )
    }

    suspend fun downloadToFile(
        tempFile: File,
        format: ResolvedFormat?,
        coverUrl: AbsoluteUrl?,
        title: String
    ): DecryptResult<PublicationResult, ImportError> {
        // Sniffing runs only when the caller has no format; a sniff failure is converted to a
        // PublicationError and returned at once.
        val resolvedFormat = format ?: run {
            when (val s = assetRetriever.sniffFormat(tempFile, SniffContext())) {
                    is Success -> s.value
                    is Failure -> return Failure(ImportSourceError(PublicationError.toPublicationError(s.error)))
                }
        }

        // The name comes straight from the title: "Moby" with extension "epub" gives "Moby.epub".
        // A title holding separators or ".." can therefore point elsewhere, which is checked next.
        val destFile = File(downloadDirectory, "$title.${resolvedFormat.extension}")

        if (!isInsideDirectory(destFile, downloadDirectory)) {
            return Failure(
                ImportSourceError(PublicationSourceError2(ResourceWrapper(ResourceCause(IllegalArgumentException("Invalid file name: $title")))))
            )
        }

        // tempFile is never deleted here; the caller owns it and removes it on both outcomes.
        try {
            if (destFile.exists()) destFile.delete()
            withContext(Dispatchers.IO) { tempFile.copyTo(destFile, overwrite = true) }
        } catch (e: Exception) {
            // Removes a partly written copy; a failure to delete is only logged so that the copy
            // error is the one returned.
            try { destFile.delete() } catch (deleteError: Exception) { Timber.e(deleteError) }
            return Failure(
                ImportSourceError(PublicationSourceError2(ResourceWrapper(ResourceCause(e))))
            )
        }

        return Success(PublicationResult(destFile, resolvedFormat, coverUrl))
    }

    suspend fun retrieve(
        url: AbsoluteUrl,
        title: String,
        fileMode: Boolean,
        progressor: (Long) -> Unit,
        totalEmitter: (Long) -> Unit
    ): DecryptResult<PublicationResult, ImportError> {
        val request = authorizedRequest(url)

        // Read Content-Length to get the file size
        val response = when (val r = httpClient.execute(request)) {
            is Success -> r.value
            is Failure -> return Failure(NetworkFailure(r.error))
        }
        
        // Uses the first Content-Length value; a missing, non-numeric or negative value becomes 0.
        // For example, "-1" gives 0.
        val contentLength = response.response.headers.getAll("Content-Length")
            .firstOrNull()?.toLongOrNull()?.takeIf { it >= 0 } ?: 0L
        
        // In file mode the total is emitted later, from the JSON, instead of from the header.
        if (!fileMode) { totalEmitter(contentLength) }
        val stream = response.stream

        // In file mode the total is taken from the downloaded document, so download progress is ignored
        val onProgress: (Long) -> Unit = if (fileMode) ({}) else progressor
        // The header length is passed along even when it is 0, and a write failure is reported as
        // ServerFailure.
        val tempFile = when (val result = downloader.writeToTempFile(storageDirectory, stream, contentLength, onProgress)) {
            is Success -> result.value
            is Failure -> return Failure(ServerFailure(result.error))
        }

        if (fileMode) {
            // The whole file is read into memory. Malformed JSON or a non-object root returns a
            // Failure and removes the temp file.
            val metaObj = try {
                val metaJson = tempFile.reader(Charsets.UTF_8).use { it.readText() }
                Json.parseToJsonElement(metaJson).jsonObject
            } catch (e: Exception) {
                try { tempFile.delete() } catch (deleteError: Exception) { Timber.e(deleteError) }
                return Failure(
                    ImportSourceError(PublicationSourceError2(ResourceWrapper(ResourceCause(e))))
                )
            }
            // Takes the first link with a numeric "length". For [{"href":"a"},{"length":1000}] the
            // result is 1000. With no links or no length the result is 0, which skips the storage
            // check.
            val totalBytes = (metaObj["links"])?.jsonArray?.firstNotNullOfOrNull { el ->
                val obj = el.jsonObject
                obj["length"]?.jsonPrimitive?.longOrNull
            } ?: 0L
            totalEmitter(totalBytes)

            if (totalBytes > 0) {
                // Require twice the size plus 50 MiB of headroom
                val estimatedTotal = (totalBytes * 2.0).toLong() + 52_428_800L
                val cacheRef = (storageSpace as ContextRef)
                // Free space is measured for the "cache_downloads" folder under the app cache dir,
                // not for downloadDirectory.
                val available = cacheRef.availableBytes(File(cacheRef.context.cacheDir, "cache_downloads"))
                if (available < estimatedTotal) {
                    Log.w("PublicationRetriever", "Insufficient storage: need $estimatedTotal, allocatable $available")
                    val error = ImportFailure(ErrorInfo("Not enough storage. Required: $estimatedTotal, available: $available", null))
                    try { tempFile.delete() } catch (e: Exception) { Timber.e(e) }
                    return Failure(error)
                }
            }
        }

        // Both modes pass the real progressor here, so file mode reports progress only during
        // import. On failure the import error is returned unchanged.
        val importResult = when (val import = localAssetRetriever.importFile(tempFile, progressor)) {
            is Success -> import.value
            is Failure -> { try { tempFile.delete() } catch (e: Exception) { Timber.e(e) }; return Failure(import.error) }
        }

        // The imported temp file is deleted either way; on success the book is in the downloads by then.
        return when (val download = downloadToFile(importResult.tempFile, importResult.format, importResult.coverUrl, title)) {
            is Success -> {
                // The file is already in downloadDirectory at this point, so deleting the imported
                // temp copy loses nothing.
                try { importResult.tempFile.delete() } catch (e: Exception) { Timber.e(e) }
                Success(PublicationResult(download.value.publication, download.value.format, download.value.coverUrl))
            }
            is Failure -> { try { importResult.tempFile.delete() } catch (e: Exception) { Timber.e(e) }; Failure(download.error) }
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks. With directory /d, the file /d/../e.epub becomes
     * /e.epub and is rejected. A target equal to the directory itself is also rejected. Any
     * exception during resolution gives false.
     */
    private fun isInsideDirectory(file: File, directory: File): Boolean =
        try {
            val base = directory.canonicalFile.toPath()
            val target = file.canonicalFile.toPath()
            target != base && target.startsWith(base)
        } catch (e: Exception) {
            Timber.e(e)
            false
        }

    suspend fun retrieveUri(uri: Uri): DecryptResult<PublicationResult, ImportError> {
        // Progress is ignored here, and the file is not copied into downloadDirectory. The result
        // points at the file produced by the import.
        val r = localAssetRetriever.importFile(uri.uriToFileOrThrow()) { }

        return when (r) {
            is Success -> {
                val v = r.value

                // Resolve a missing format by sniffing the file
                val format = when {
                    // A format already supplied by the import is kept; only a null format triggers
                    // sniffing.
                    v.format != null -> v.format
                    else -> when (val s = assetRetriever.sniffFormat(v.tempFile, SniffContext())) {
                        is Success -> s.value
                        is Failure -> return Failure(ImportSourceError(PublicationError.toPublicationError(s.error)))
                    }
                }

                Success(PublicationResult(v.tempFile, format, v.coverUrl))
            }
            is Failure -> Failure(r.error)
        }
    }
}
