/*
 * One bookmark record, filled column by column from the bookmarks table by BookmarkQuery.
 */
package app.database2

import java.time.Instant

data class BookmarkEntity(
    val id: Long,
    val page: Int,
    val percentageInBook: Float,
    val bookmarkId: String?,
    val fileStateId: String,
    val position: String,
    val name: String,
    val customName: String?,
    val bookmarkedAt: Instant
)
