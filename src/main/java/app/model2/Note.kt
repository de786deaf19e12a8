/*
 * Holds a reader's note on selected text, with color id, location in the book and last
 * modification time; the secondary constructor builds one without a local id.
 */
package app.model2

import java.time.Instant

data class Note(
    val id: Long,
    val page: Int,
    val percentageInBook: Float,
    val noteId: String?,
    val colorId: Int,
    val textNote: String,
    val selectedText: String,
    val fileStateId: String,
    val position: String,
    val modifiedAt: Instant
) {
    /**
     * Fills id with 0L; parameters run percentageInBook, page, colorId, noteId, whereas the
     * primary order is page, percentageInBook, noteId, colorId, so callers must not mix them up.
     */
    constructor(
        percentageInBook: Float,
        page: Int,
        colorId: Int,
        noteId: String?,
        textNote: String,
        selectedText: String,
        fileStateId: String,
        position: String,
        modifiedAt: Instant
    ) : this(
        0L,
        page,
        percentageInBook,
        noteId,
        colorId,
        textNote,
        selectedText,
        fileStateId,
        position,
        modifiedAt
    )
}
