package dbutil

import sqlite.SqlStatement

/** Column look-ups by name on a prepared statement; hands on to androidx.room.util. */
object CursorUtil {
    /** The index of column [name], or -1. */
    fun getColumnIndex(statement: SqlStatement, name: String): Int =
        androidx.room.util.getColumnIndex(statement, name)

    /** The index of column [name]; throws IllegalArgumentException when there is none. */
    fun getColumnIndexOrThrow(statement: SqlStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(statement, name)
}
