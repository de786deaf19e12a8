/*
 * Looks up a stored highlight by its highlight id in a read-only Room call, then does one write
 * through BookmarkWrite: mode 0 with the stored row's id when a match exists, otherwise mode 1
 * with the input unchanged.
 */
package app.database2

import androidx.room.util.performSuspending

interface BookmarkSync {

    // Inserts the bookmark, or updates the stored one that shares its highlight id.
    suspend fun syncBookmark(input: HighlightEntity) {
        // The cast throws ClassCastException unless the implementing object is also an
        // AnnotationDatabase; its db is passed to every performSuspending call below.
        val annotationDatabase = this as AnnotationDatabase
        val highlightId = input.highlightId
        // With no highlight id there is nothing to match on, so the input is written with mode 1,
        // the same path as a lookup that finds nothing.
        if (highlightId == null) {
            performSuspending(annotationDatabase.db, false, true, BookmarkWrite(annotationDatabase, input, 1))
            return

        }
        // Runs read-only and outside a transaction; a null result means no stored row has this
        // highlight id.
        val existingHighlight = performSuspending(
            annotationDatabase.db, true, false, QuickBookmarkQuery(highlightId, annotationDatabase, 0)
        ) as HighlightEntity?
        if (existingHighlight != null) {
            // Only id comes from the stored row; every other field is taken from the input.
            val updatedBookmark = HighlightEntity(
                id = existingHighlight.id,
                page = input.page,
                position = input.position,
                percentageInBook = input.percentageInBook,
                highlightId = input.highlightId,
                text = input.text,
                colorId = input.colorId,
                bookmarkedAt = input.bookmarkedAt,
                fileStateId = input.fileStateId
            )
            performSuspending(annotationDatabase.db, false, true, BookmarkWrite(annotationDatabase, updatedBookmark, 0))
            return

        } else {
            performSuspending(annotationDatabase.db, false, true, BookmarkWrite(annotationDatabase, input, 1))
            return

        }
    }
}
