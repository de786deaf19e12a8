package app.repository

/** Starts and removes the downloads of publication files; the work runs in WorkManager. */
interface DownloadManager {
    /** Starts the download of the file with hash [hashFile] of publication [idPublication]. */
    suspend fun startDownloadAwait(idPublication: String, hashFile: String)

    /** Removes the downloaded file with hash [hashFile] of publication [publicationId]. */
    fun removeDownload(publicationId: String, hashFile: String)
}
