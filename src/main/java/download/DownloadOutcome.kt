package download

/**
 * What a download of a publication came to.
 */
sealed class DownloadOutcome(val publicationId: String)

/** The download of file state [id] finished and the file is ready. */
class DownloadReady(publicationId: String, val id: String) : DownloadOutcome(publicationId)
