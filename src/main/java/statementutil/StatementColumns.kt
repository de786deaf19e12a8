package statementutil

import sqlite.SqlStatement

/** Column look-up by name on a prepared statement; hands on to androidx.room.util. */
object StatementColumns {
    /** The index of column [name]; throws IllegalArgumentException when there is none. */
    fun columnIndex(statement: SqlStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(statement, name)
}
