/*
 * Holds one book-state document: book, read flag, version, modification time and document id.
 */
package book.state

import app.db.DocumentEntity

data class BookStateCollection(
    override val couchBaseDocumentId: String?,
    val bookId: String,
    val markedRead: Boolean,
    override val version: String,
    val modifiedAt: String
) : DocumentEntity {
    companion object
}
