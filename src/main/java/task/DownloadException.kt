package task

/**
 * A download that failed, carrying the error it failed with.
 */
class DownloadException(val error: Any) : Exception(error.toString())
