package app.database3

import android.database.sqlite.SQLiteDatabase
import java.io.Closeable

/**
 * The open helper's handle on one framework database; [getOrCreateWrapper] keeps it while the
 * database stays the same.
 */
class ConnectionWrapper(@JvmField val db: SQLiteDatabase) : Closeable {
    override fun close() {
        db.close()
    }
}
