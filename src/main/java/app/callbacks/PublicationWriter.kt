package app.callbacks

import app.database.PublicationEntity
import functions.ResultCallback
import androidx.sqlite.SQLiteConnection
import sqlite.SqlConnection

/**
 * Writes [publication] on the given connection through one of the DAO's adapters;
 * [writeType] picks which one.
 */
class PublicationWriter(
    val dao: PublicationLoader,
    val publication: PublicationEntity,
    val writeType: Int
) : ResultCallback {
    /**
     * Returns nothing. A connection that is not a SqlConnection fails the cast.
     */
    override fun invoke(connection: Any) {
        when (writeType) {
            // writeType 0 inserts. Every other value, not just 1, goes to the update adapter.
            0 -> dao.insertAdapter.insert(connection as SQLiteConnection, publication)
            else -> dao.updateAdapter.update(connection as SqlConnection, publication)
        }
    }
}
