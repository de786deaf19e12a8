package app.collections.di

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import app.dao.UserSettings
import app.database.TransactionRunner

/**
 * [UserSettings] implementation holding the Room database; it runs the download store's
 * transactions on it.
 */
class BookmarkDaoImpl(val db: RoomDatabase) : UserSettings, TransactionRunner {
    override suspend fun <R> runInTransaction(block: suspend () -> R): R = db.withTransaction(block)
}
