/*
 * Runs one bookmark write on the connection passed in as the callback argument, through the DAO's
 * insert or update adapter picked by kind, and returns Unit.
 */
package app.database2

import callbacks.ResultCallback
import androidx.sqlite.SQLiteConnection

// kind 0 inserts the bookmark; any other kind updates it
class BookmarkWriteCallback(
    val dao: BookmarkDaoImpl,
    val bookmark: BookmarkEntity,
    val kind: Int,
) : ResultCallback {
    override fun invoke(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        when (kind) {
            0 -> {
                dao.insertAdapter.insert(connection, bookmark)
                return Unit
            }
            else -> {
                dao.updateAdapter.update(connection, bookmark)
                return Unit
            }
        }
    }
}
