/*
 * Looks up one row of the book_state table and maps it to a BookStateEntity, or returns null when
 * no row matches. The string given to the constructor is bound as the single query parameter, and
 * the integer flag picks the column it is compared against. invoke casts the connection, prepares
 * the statement, resolves column indices by name, reads at most the first row and closes the
 * statement in a finally block. Both branches map columns the same way and differ only in the
 * WHERE column.
 */
package app.callbacks

import app.database.BookStateEntity
import app.converters.JsonConverters
import dbutil.CursorUtil
import functions.ResultCallback
import sqlite.SqlConnection

/**
 * throwable is the value bound into the WHERE clause, and isInputValid chooses which column it is
 * matched against.
 */
class BookStateLookup(
    private val throwable: String,
    private val owner: DataSource,
    private val isInputValid: Int
) : ResultCallback {

    /**
     * The connection is cast to SqlConnection with `as`, so any other object, or null, makes the
     * call throw before a statement is prepared.
     */
    override fun invoke(
        connection: Any?
    ): BookStateEntity? {
        connection as SqlConnection
        // Any nonzero flag matches on identifier. Zero matches on couchBaseBookStateId. For
        // example, isInputValid = 1 with throwable "abc" looks up identifier = 'abc'.
        if (isInputValid != 0) {
            val statement = connection.prepare(
                "SELECT * FROM book_state WHERE identifier = ?"
            )
            try {
                // Parameter positions start at 1, so this fills the only ? in the query.
                statement.bindText(1, throwable)
                // Columns are resolved by name rather than by position, so the mapping below does
                // not depend on the column order that SELECT * returns.
                val initialization =
                    CursorUtil.getColumnIndexOrThrow(statement, "id")
                val columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(
                    statement,
                    "markedRead"
                )
                val columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(
                    statement,
                    "identifier"
                )
                val columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(
                    statement,
                    "couchBaseBookStateId"
                )
                val columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(
                    statement,
                    "modifiedAt"
                )

                // step() is called once, so if several rows share the value, only the first row
                // the database returns is mapped. No row yields null.
                return if (statement.step()) {
                    BookStateEntity(
                        statement.getLong(initialization).toInt(),
                        statement.getLong(columnIndexOrThrow).toInt() != 0,
                        statement.getString(columnIndexOrThrow2),
                        if (statement.isNull(columnIndexOrThrow3)) {
                            null
                        } else {
                            statement.getString(columnIndexOrThrow3)
                        },
                        JsonConverters.millisToInstant(
                            if (statement.isNull(columnIndexOrThrow4)) {
                                null
                            } else {
                                statement.getLong(columnIndexOrThrow4)
                            }
                        )
                    )
                } else {
                    null
                }
            } finally {
                // Closing in finally releases the statement whether the method returns an entity,
                // returns null or throws.
                statement.close()
            }
        } else {
            // This branch has the same column mapping as the branch above, but matches the value
            // against couchBaseBookStateId.
            val statement = connection.prepare(
                "SELECT * FROM book_state WHERE couchBaseBookStateId = ?"
            )
            try {
                statement.bindText(1, throwable)
                val initialization =
                    CursorUtil.getColumnIndexOrThrow(statement, "id")
                val columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(
                    statement,
                    "markedRead"
                )
                val columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(
                    statement,
                    "identifier"
                )
                val columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(
                    statement,
                    "couchBaseBookStateId"
                )
                val columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(
                    statement,
                    "modifiedAt"
                )

                return if (statement.step()) {
                    BookStateEntity(
                        statement.getLong(initialization).toInt(),
                        statement.getLong(columnIndexOrThrow).toInt() != 0,
                        statement.getString(columnIndexOrThrow2),
                        if (statement.isNull(columnIndexOrThrow3)) {
                            null
                        } else {
                            statement.getString(columnIndexOrThrow3)
                        },
                        JsonConverters.millisToInstant(
                            if (statement.isNull(columnIndexOrThrow4)) {
                                null
                            } else {
                                statement.getLong(columnIndexOrThrow4)
                            }
                        )
                    )
                } else {
                    null
                }
            } finally {
                // The statement is released on every exit from this branch as well.
                statement.close()
            }
        }
    }
}
