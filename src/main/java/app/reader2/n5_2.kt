package app.reader2

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The connection block of setFlagAsync (kind 1): on one connection, relaxes the foreign key
 * checks to the end of the transaction when [flag] is set, then deletes every row of each table
 * named in [names].
 */
class n5_2(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") database: Any?,
    private val names: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val flag: Any?,
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        if (kind != 1) throw IllegalArgumentException("n5_2 kind $kind is not in this build")
        if (flag == true) connection.execSQL("PRAGMA defer_foreign_keys = TRUE")
        for (table in names as Array<*>) {
            if (table != null) connection.execSQL("DELETE FROM `$table`")
        }
    }
}
