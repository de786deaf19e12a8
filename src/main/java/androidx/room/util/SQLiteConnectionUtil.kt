@file:JvmName("SQLiteConnectionUtil")

package androidx.room.util

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import sqlite.SqlStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/*
 * The connection-based calls the DAO code makes, run on this Room's SupportSQLiteDatabase.
 */

/**
 * Runs [block] with a connection to [db] off the main thread, inside a transaction when
 * [inTransaction] is set, and returns its result.
 */
suspend fun <R> performSuspending(
    db: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (SQLiteConnection) -> R,
): R = CoroutinesRoom.execute(db, inTransaction, Callable {
    val connection = SupportConnection(db.openHelper.writableDatabase)
    if (inTransaction) db.runInTransaction(Callable { block(connection) }) else block(connection)
})

/** [performSuspending] for a DAO callback that takes the connection and gives the result. */
@Suppress("UNCHECKED_CAST")
@JvmName("performSuspendingCallback")
suspend fun <R> performSuspending(
    db: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: functions.ResultCallback,
): R = performSuspending(db, isReadOnly, inTransaction) { connection: SQLiteConnection -> block.invoke(connection) as R }

/**
 * Runs [block] with a connection to [db] on the calling thread, inside a transaction when
 * [inTransaction] is set, and returns its result.
 */
fun <R> performBlocking(
    db: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (SQLiteConnection) -> R,
): R {
    db.assertNotMainThread()
    val connection = SupportConnection(db.openHelper.writableDatabase)
    return if (inTransaction) db.runInTransaction(Callable { block(connection) }) else block(connection)
}

/**
 * A flow that runs [block] with a connection to [db] at once and again after every change to
 * one of [tableNames].
 */
fun <R> createFlow(
    db: RoomDatabase,
    inTransaction: Boolean,
    tableNames: Array<String>,
    block: (SQLiteConnection) -> R,
): Flow<R> = CoroutinesRoom.createFlow(db, inTransaction, tableNames, Callable {
    val connection = SupportConnection(db.openHelper.writableDatabase)
    if (inTransaction) db.runInTransaction(Callable { block(connection) }) else block(connection)
})

/** Runs [block] inside one transaction of [db]. */
suspend fun <R> performInTransactionSuspending(db: RoomDatabase, block: suspend () -> R): R =
    db.withTransaction { block() }

/** The number of rows that the last INSERT, UPDATE or DELETE on this connection changed. */
fun getTotalChangedRows(connection: SQLiteConnection): Int =
    connection.prepare("SELECT changes()").use {
        it.step()
        it.getLong(0).toInt()
    }

/** The index of the column [name] in the statement's result, or -1. */
fun getColumnIndex(stmt: SqlStatement, name: String): Int {
    val count = stmt.columnCount
    for (i in 0 until count) {
        if (name == stmt.getColumnName(i)) return i
    }
    // A column can come back quoted with backticks, as in `name`.
    val quoted = "`$name`"
    for (i in 0 until count) {
        if (quoted == stmt.getColumnName(i)) return i
    }
    return -1
}

/** The index of the column [name] in the statement's result; throws when there is none. */
fun getColumnIndexOrThrow(stmt: SqlStatement, name: String): Int {
    val index = getColumnIndex(stmt, name)
    if (index >= 0) return index
    val columns = List(stmt.columnCount) { stmt.getColumnName(it) }.joinToString("', '", "['", "']")
    throw IllegalArgumentException("Column '$name' does not exist. Available columns: $columns")
}

/** A connection over Room's open database; Room owns the database, so close leaves it open. */
internal class SupportConnection(private val db: SupportSQLiteDatabase) : SQLiteConnection {
    override fun isReady(): Boolean = db.isOpen

    override fun prepare(sql: String): SQLiteStatement = SupportStatement(db, sql)

    override fun close() = Unit
}

/**
 * A statement over [db]: a query opens a cursor on its first step or column look-up and steps
 * through its rows; any other statement runs once on step, which then returns false.
 */
internal class SupportStatement(
    private val db: SupportSQLiteDatabase,
    private val sql: String,
) : SQLiteStatement {
    private val args = ArrayList<Any?>()
    private var cursor: Cursor? = null
    private val isQuery = sql.trimStart().let { s ->
        listOf("SELECT", "PRAGMA", "WITH", "VALUES", "EXPLAIN").any { s.startsWith(it, ignoreCase = true) }
    }

    private fun bind(index: Int, value: Any?) {
        while (args.size < index) args.add(null)
        args[index - 1] = value
    }

    override fun bindLong(col: Int, value: Long) = bind(col, value)

    override fun bindBlob(col: Int, value: ByteArray) = bind(col, value)

    override fun bindDouble(value: Double, col: Int) = bind(col, value)

    override fun bindNull(col: Int) = bind(col, null)

    override fun bindText(sequence: Int, value: String) = bind(sequence, value)

    override fun clearBindings() = args.clear()

    private fun openCursor(): Cursor {
        check(isQuery) { "Not a query: $sql" }
        return cursor ?: db.query(SimpleSQLiteQuery(sql, args.toTypedArray())).also { cursor = it }
    }

    private fun row(): Cursor = checkNotNull(cursor) { "step() was not called" }

    override fun step(): Boolean {
        if (!isQuery) {
            db.compileStatement(sql).use { statement ->
                args.forEachIndexed { i, value ->
                    when (value) {
                        null -> statement.bindNull(i + 1)
                        is Long -> statement.bindLong(i + 1, value)
                        is Double -> statement.bindDouble(i + 1, value)
                        is String -> statement.bindString(i + 1, value)
                        is ByteArray -> statement.bindBlob(i + 1, value)
                    }
                }
                statement.execute()
            }
            return false
        }
        return openCursor().moveToNext()
    }

    override fun getString(col: Int): String = row().getString(col)

    override fun getBlob(col: Int): ByteArray = row().getBlob(col)

    override fun getDouble(col: Int): Double = row().getDouble(col)

    override fun getLong(col: Int): Long = row().getLong(col)

    override fun isNull(col: Int): Boolean = row().isNull(col)

    override fun getColumnCount(): Int = if (isQuery) openCursor().columnCount else 0

    override fun getColumnName(col: Int): String = openCursor().getColumnName(col)

    override fun reset() {
        cursor?.close()
        cursor = null
    }

    override fun close() {
        cursor?.close()
        cursor = null
    }
}
