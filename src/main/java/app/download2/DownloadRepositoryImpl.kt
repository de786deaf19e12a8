package app.download2

import app.callbacks.HistoryRepository
import app.download.sync.ReadingStore

/**
 * Declares no members of its own; it only holds downloadDao.
 */
class DownloadRepositoryImpl (
    private val downloadDao: HistoryRepository
) : ReadingStore {


}
