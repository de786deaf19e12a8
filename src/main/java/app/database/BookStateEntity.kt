/*
 * Holds one book's read flag and identifier, plus an optional secondary id and modification time.
 */
package app.database

import java.time.Instant

data class BookStateEntity(
    val id: Int,
    val markedRead: Boolean,
    val identifier: String,
    val couchBaseBookStateId: String?,
    val modifiedAt: Instant?
) {}
