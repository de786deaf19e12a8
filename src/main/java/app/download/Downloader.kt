/*
 * Downloads a publication file for a Download record and reports progress through a Flow. The
 * repository supplies the URL, the retriever fetches it, and a successful result writes the local
 * path and media type back onto the Download. download wraps downloadFile in a retry loop. Only an
 * exception whose class is exactly Exception is retried, while retryState accepts it. An HTTP 401
 * goes through a session refresh. A successful refresh retries; an auth error clears the session;
 * both the auth error and a transient error end the flow with a CancellationException.
 */
package app.download

import app.ui.SwitchLambda
import a3.NoBranchException
import androidx.media3.session.legacy.b_2
import he.HttpClient
import he.TokenAuthError
import he.TokenRefreshed
import he.TokenTransientError
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import lg.PublicationRepository
import result.Failure
import result.Success
import mo.UrlParsing
import org.readium.r2.shared.util.AbsoluteUrl
import app.ui3.Exceptions
import app.account4.AccountService
import rh.CrashReporter
import app.retriever.PublicationResult
import app.retriever.PublicationRetriever
import app.publication.errors.FormatFailure
import app.publication.errors.ImportCauseError
import app.publication.errors.ImportSourceError
import app.publication.errors.LcpUnsupportedError
import app.publication.errors.LocalFailure
import app.publication.errors.NetworkFailure
import app.publication.errors.ServerFailure
import app.publication.errors.StorageFailure
import app.fetch.HttpStatusException
import kotlinx.coroutines.Job
import kotlinx.coroutines.Job as JobHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import download.Download
import app.download5.ImportException
import yk.StatusCollector
import mo.error

/**
 * The token provider is typed as HttpClient but is cast to AccountService when a 401 needs a
 * refresh.
 */
class Downloader(
    val publicationRepository: PublicationRepository,
    val publicationRetriever: PublicationRetriever,
    val crashReporter: CrashReporter,
    val authenticationTokenProvider: HttpClient,
) {

    /**
     * Every retry must first be accepted by trySend on this collector; once a send is refused, the
     * exception is rethrown instead.
     */
    val retryState: StatusCollector = Exceptions.createCollector(12, null)
    var downloadJob: JobHandle? = null

    suspend fun findDownloadEntry(name: String): String? {
        // Returns null both when no file state exists for the id and when that state has no URL.
        return publicationRepository.findFileState(name)?.downloadUrl
    }

    /**
     * Downloads the file of [download]'s file state from its download URL; emits the progress in
     * percent and completes when the file is in place. Errors end the flow as downloadFile throws them,
     * except a plain Exception (a refreshed token), which downloads again while [retryState] has room.
     */
    fun download(download: Download): Flow<Float> = channelFlow {
        // A missing URL fails the flow before any download attempt, and this exception is not
        // retried.
        val url = findDownloadEntry(download.fileStateId)
            ?: throw IllegalStateException("No download URL for ${download.fileStateId}")
        while (true) {
            try {
                // trySend does not suspend, so a progress value that cannot be delivered is
                // dropped instead of holding up the retriever.
                downloadFile(download, url) { progress -> trySend((progress as Number).toFloat()) }
                break
            } catch (e: Exception) {
                // The exact class match lets through the refreshed-token exception and also the
                // network failure's Exception. Subclasses such as CancellationException or
                // IllegalArgumentException end the flow at once.
                if (e.javaClass != Exception::class.java || !retryState.trySend(e).isSuccess) throw e
            }
        }
    }

    suspend fun downloadFile(download: Download, url: String, callback: (Any?) -> Any?) {
        val absoluteUrl: AbsoluteUrl? = UrlParsing.parseAbsoluteUrl(url)
        // The IllegalArgumentException is logged and thrown, and download does not retry it.
        if (absoluteUrl == null) {
            val e = IllegalArgumentException("Invalid download URL: $url")
            crashReporter.logWarning("Downloader: AbsoluteUrl is null for $url", e)
            throw e
        }
        val onProgress = SwitchLambda(1, coroutineContext[Job], callback)
        val onLength = SwitchLambda(2, download, this)
        // The retriever reports bytes; the progress lambda takes the fraction of the total length.
        var total = 0L
        val result = publicationRetriever.retrieve(
            absoluteUrl,
            download.fileStateId,
            download.isLcpFile,
            { bytes -> onProgress(if (total > 0L) bytes.toDouble() / total else 0.0) },
            { length -> total = length; onLength(length) },
        )
        if (result is Success<*>) {
            val value = result.value as PublicationResult
            download.downloadFilePath = b_2.f0(value.publication).toString()
            download.mediaType = value.format.mediaType.toString()
        }
        // A success falls through to this return after recording path and media type.
        if (result !is Failure<*>) {
            return
        }
        // The error is cast to ImportError, and its root error is checked for an HTTP status.
        val err = result.error as app.publication.errors.ImportError
        val httpError = err.rootError() as? HttpStatusException
        // Anything but a 401 is logged and turned into an exception. Only a network failure
        // becomes the plain, retryable Exception.
        if (httpError == null || httpError.code != 401) {
            val cause = Throwable("Import failed")
            crashReporter.logWarning(
                "Downloader: retrieveFromHttp failed for $url, error = ${err.rootError()?.describe()}",
                cause,
            )
            throw when (err) {
                is NetworkFailure -> Exception("Import failed")
                is ImportCauseError,
                is ImportSourceError,
                is ServerFailure,
                is StorageFailure,
                is LcpUnsupportedError,
                is FormatFailure,
                is LocalFailure,
                -> ImportException(err)
                else -> NoBranchException(0)
            }
        }
        crashReporter.logDebug("Downloader: 401 for $url, attempting token refresh")
        // Only a 401 reaches this point, and the refresh result decides whether the download is
        // retried.
        when (val tokenResult = (authenticationTokenProvider as AccountService).refreshSession()) {
            is TokenRefreshed -> {
                crashReporter.logDebug("Downloader: token refreshed successfully, retry will use new token")
                // This plain Exception is the signal that download catches to run the download
                // again with the new token.
                throw Exception("Token refreshed, retry download")
            }
            is TokenAuthError -> {
                val cause = Throwable("Import failed")
                crashReporter.logWarning("Downloader: 401 auth error — ${tokenResult.reason}", cause)
                (authenticationTokenProvider as AccountService).clearSession()
                throw CancellationException("Import failed")
            }
            is TokenTransientError -> {
                crashReporter.logDebug("Downloader: 401 transient error — ${tokenResult.reason}")
                // Being a CancellationException, this ends the flow without a retry even though
                // the error may be temporary.
                throw CancellationException("Token refresh transient error, not retrying")
            }
            else -> throw NoBranchException(0)
        }
    }
}
