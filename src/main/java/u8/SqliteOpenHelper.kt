package u8

/* AndroidX SQLite's open helper types, under the names the code uses for them. */

typealias h_2 = androidx.sqlite.db.SupportSQLiteOpenHelper.Factory

typealias g_2 = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration

typealias i_2 = androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * AndroidX SQLite's open helper callback, with the deletion of a corrupted database's files that
 * the corruption handler calls on it.
 */
abstract class e_2(version: Int) : androidx.sqlite.db.SupportSQLiteOpenHelper.Callback(version) {
    companion object {
        /**
         * Deletes the database file [fileName] with its journal and side files. An in-memory or
         * blank name has no file and is left alone; a failed delete is logged.
         */
        @JvmStatic
        fun a(fileName: String) {
            if (fileName.equals(":memory:", ignoreCase = true) || fileName.trim().isEmpty()) return
            android.util.Log.w("SupportSQLite", "deleting the database file: $fileName")
            try {
                android.database.sqlite.SQLiteDatabase.deleteDatabase(java.io.File(fileName))
            } catch (e: Exception) {
                android.util.Log.w("SupportSQLite", "delete failed: ", e)
            }
        }
    }
}
