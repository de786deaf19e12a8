package app.database

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

/** Runs a block on a connection of the database, on the calling thread; hands on to androidx.room.util. */
object DatabaseUtil {
    fun <R> performBlocking(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R,
    ): R = androidx.room.util.performBlocking(db, isReadOnly, inTransaction, block)
}
