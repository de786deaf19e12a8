package app.library.download

import app.download.sync.DownloadSyncManager

/**
 * Both dependencies are private and fixed at construction.
 */
class DownloadCompletionHandler(
    private val downloadService: DownloadSyncManager,
    private val handleDownloadSuccessUseCase: HandleDownloadSuccessUseCase,
)
