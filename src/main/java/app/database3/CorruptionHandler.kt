/*
 * Responds to SQLite corruption on one database by logging it and passing its file paths to e_2.a.
 * getOrCreateWrapper reuses the wrapper cached in refHolder when it wraps the same database. An
 * already closed database passes only its main path. An open one has its attached list read before
 * it is closed, and each listed path is passed on afterwards.
 */
package app.database3

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import android.util.Pair
import java.io.IOException
import org.readium.r2.shared.publication.w0_2
import u8.e_2

class CorruptionHandler(
    @JvmField val callback: e_2,
    @JvmField val refHolder: w0_2
) :
    DatabaseErrorHandler {

    override fun onCorruption(sqLiteDatabase: SQLiteDatabase) {
        val dbObj = getOrCreateWrapper(refHolder, sqLiteDatabase)
        Log.e(
            "SupportSQLite",
            "Corruption reported by sqlite on database: ${dbObj.db.path}"
        )

        if (!dbObj.db.isOpen) {
            val path = dbObj.db.path
            if (path != null) {
                e_2.a(path)
            }
            return
        }

        // Stays null if the attached list can't be read, so the finally block falls back to the
        // main database path.
        var attachedDbs: List<Pair<String, String>>? = null
        try {
            try {
                attachedDbs = dbObj.db.attachedDbs
            } catch (e: SQLiteException) {
                // Fall back to the main database path below.
            }
            try {
                dbObj.close()
            } catch (e: IOException) {
                // Ignored; the files are deleted anyway.
            }
        } finally {
            // Delete all files for this corrupted database.
            if (attachedDbs != null) {
                attachedDbs.forEach { p: Pair<String, String> ->
                    e_2.a(p.second)
                }
            } else {
                val path = dbObj.db.path
                if (path != null) {
                    e_2.a(path)
                }
            }
        }
    }
}
