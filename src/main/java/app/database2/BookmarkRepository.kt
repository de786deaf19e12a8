package app.database2

/** The bookmarks stored on this device, over the bookmarks DAO. */
class BookmarkRepository(
    val bookmarkDao: BookmarkDao
) : Scheduler {
    /** Stores [bookmark], replacing the stored one with the same bookmarkId. */
    suspend fun save(bookmark: BookmarkEntity) = bookmarkDao.upsertBookmark(bookmark)

    /** Deletes the bookmark whose bookmarkId is [uuid]. */
    suspend fun deleteByUuid(uuid: String) = bookmarkDao.deleteBookmark(uuid)
}

/** The bookmark repository, as the annotation store takes it. */
interface Scheduler

/** The note repository, as the annotation store takes it; the same as [NextSearchContinuation]. */
typealias ThemeSettings = NextSearchContinuation
