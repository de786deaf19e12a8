/*
 * Holds one saved reading position in a book, with page, fraction through the book, optional
 * bookmark id and custom name, and the time it was made.
 */
package app.model2

import java.time.Instant

data class Bookmark(
    val id: Long,
    val page: Int,
    val percentageInBook: Float,
    val bookmarkId: String?,
    val name: String,
    val customName: String?,
    val fileStateId: String,
    val position: String,
    val bookmarkedAt: Instant
) {
    /**
     * Sets id to 0L and bookmarkId to null by default; note percentageInBook comes before page
     * here, the reverse of the primary constructor.
     */
    constructor(percentageInBook: Float, page: Int, bookmarkId: String? = null, name: String, customName: String?, fileStateId: String, position: String, bookmarkedAt: Instant) : this(
        0L,
        page,
        percentageInBook,
        bookmarkId,
        name,
        customName,
        fileStateId,
        position,
        bookmarkedAt
    )
}
