package app.library.download

import app.download.sync.DownloadSyncManager

/**
 * Both dependencies are fixed at construction.
 */
class DownloadCompletionHandler(
    val downloadService: DownloadSyncManager,
    val handleDownloadSuccessUseCase: HandleDownloadSuccessUseCase,
)
