/*
 * Runs one write of a file state on the given connection: kind 0 inserts the entity through the
 * owner's insert adapter, and any other kind updates its stored row through the owner's state
 * update adapter.
 */
package app.callbacks

import app.database.FileStateEntity
import functions.ResultCallback
import androidx.sqlite.SQLiteConnection
import sqlite.SqlConnection

class DaoCallback(
    val owner: DownloadRepository,
    val entity: FileStateEntity,
    val kind: Int,
) : ResultCallback {

    override fun invoke(connection: Any?) {
        when (kind) {
            0 -> owner.insertAdapter.insert(connection as SQLiteConnection, entity)
            else -> owner.stateUpdateAdapter.update(connection as SqlConnection, entity)
        }
    }
}
