/*
 * Immutable record of a book's read flag, identifiers and optional modification time.
 */
package app.model

import java.time.Instant

data class BookState(
    val markedRead: Boolean,
    val couchBaseBookStateId: String?,
    val identifier: String,
    val modifiedAt: Instant?
)
