package dbutil

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

/** Runs a block on a connection of the database; hands on to androidx.room.util. */
object DatabaseRunner {
    suspend fun <R> runSuspending(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R,
    ): R = androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)
}
