package androidx.sqlite

import sqlite.SqlConnection

/** A database connection that prepares [SQLiteStatement]s; also the tree's [SqlConnection] and t8.a_2. */
interface SQLiteConnection : SqlConnection, t8.a_2 {
    override fun prepare(sql: String): SQLiteStatement

    override fun m0(sql: String): t8.c_2 = prepare(sql)

    override fun close()
}

/** Runs one statement that returns no rows. */
fun SQLiteConnection.execSQL(sql: String) {
    prepare(sql).use { it.step() }
}
