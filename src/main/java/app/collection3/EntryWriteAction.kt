/*
 * Block handed to Room's transaction runner that writes one collection entry on the given SQLite
 * connection. Kind 0 inserts it through database.writer, and any other kind updates it through
 * database.updater.
 */
package app.collection3

import androidx.sqlite.SQLiteConnection

class EntryWriteAction(
    private val database: ReaderState, private val entry: UserCollectionEntity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(connection: Any?): Unit {
        (connection
                                as SQLiteConnection).let {
            (when (kind) {
                0 -> database.writer.insert(
                    it,
                    entry
                )

                else -> database.updater.update(it, entry)
            })
        }
    }
}
