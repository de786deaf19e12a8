package transactions

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

/** Runs a block on a connection of the database; hands on to androidx.room.util. */
object DbTransactions {
    suspend fun <R> performSuspending(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R,
    ): R = androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)
}
