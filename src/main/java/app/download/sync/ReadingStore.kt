package app.download.sync

import download.Download

/**
 * Where the downloads are kept, one per file state.
 */
interface ReadingStore {
    /** The download of file state [id], or null when there is none. */
    suspend fun getDownload(id: String): Download?

    /** Stores [download], replacing the one of the same file state. */
    suspend fun save(download: Download)

    /** Forgets the download of file state [id]. */
    suspend fun delete(id: String)
}

/** The download store, under the name the download sync manager takes it by. */
typealias DownloadRepository = ReadingStore
