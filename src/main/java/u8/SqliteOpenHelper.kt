package u8

/* AndroidX SQLite's open helper types, under the names the code uses for them. */

typealias h_2 = androidx.sqlite.db.SupportSQLiteOpenHelper.Factory

typealias g_2 = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration

typealias i_2 = androidx.sqlite.db.SupportSQLiteOpenHelper
