package deeplink

/**
 * What handling a deep link came to.
 */
sealed interface DeepLinkResult {
    /** The publication, its link of the asked type or its file state is not there. */
    data object FileNotFound : DeepLinkResult

    /** Another download is still running, so none was started. */
    data object AlreadyDownloading : DeepLinkResult

    /** There is no network to download with. */
    data object NoConnection : DeepLinkResult

    /** The download of the asked format was started. */
    data object DownloadStarted : DeepLinkResult
}
