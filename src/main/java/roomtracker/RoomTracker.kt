package roomtracker

import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.concurrent.locks.ReentrantLock

/** How a table's change triggers are to be brought up to date. */
enum class TableObserveOp { NO_OP, ADD, REMOVE }

/** How a connection's transaction locks the database: IMMEDIATE takes the write lock at its start. */
enum class TransactionMode { IMMEDIATE }

/** A database connection as the invalidation sync uses it. */
class PooledConnection(val database: SupportSQLiteDatabase) {
    fun isInTransaction(): Boolean = database.inTransaction()

    /** Runs [block] in a transaction of [mode], committed when the block returns. */
    fun <R> withTransaction(mode: TransactionMode, block: () -> R): R {
        when (mode) {
            TransactionMode.IMMEDIATE -> database.beginTransactionNonExclusive()
        }
        try {
            val result = block()
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }
}

/**
 * Which tables have observers: [observerCounts] per table id, [observedStates] the tables whose
 * triggers are in place; [needsSync] is set when a count crosses zero.
 */
class ObservedTables(tableCount: Int) {
    val lock = ReentrantLock()
    val syncLock = ReentrantLock()
    @Volatile
    var syncing = false
    var needsSync = false
    val observerCounts = LongArray(tableCount)
    val observedStates = BooleanArray(tableCount)
}

/**
 * Keeps the change triggers of the observed [tableNames] in step with their observers: each
 * insert, update or delete of an observed table marks it in room_table_modification_log.
 */
class InvalidationSync(private val tableNames: Array<String>) {
    val observedTables = ObservedTables(tableNames.size)

    fun syncTriggers(operations: Array<TableObserveOp?>, connection: PooledConnection) {
        val db = connection.database
        operations.forEachIndexed { tableId, operation ->
            when (operation) {
                TableObserveOp.ADD -> {
                    db.execSQL("INSERT OR IGNORE INTO room_table_modification_log VALUES(?, 0)", arrayOf<Any>(tableId))
                    for (trigger in TRIGGERS) {
                        db.execSQL(
                            "CREATE TEMP TRIGGER IF NOT EXISTS `" + triggerName(tableNames[tableId], trigger) +
                                "` AFTER " + trigger + " ON `" + tableNames[tableId] +
                                "` BEGIN UPDATE room_table_modification_log SET invalidated = 1 WHERE table_id = " +
                                tableId + " AND invalidated = 0; END"
                        )
                    }
                }
                TableObserveOp.REMOVE -> for (trigger in TRIGGERS) {
                    db.execSQL("DROP TRIGGER IF EXISTS `" + triggerName(tableNames[tableId], trigger) + "`")
                }
                else -> Unit
            }
        }
    }

    private fun triggerName(table: String, trigger: String) = "room_table_modification_trigger_" + table + "_" + trigger

    private companion object {
        val TRIGGERS = arrayOf("UPDATE", "DELETE", "INSERT")
    }
}
