package t8

/** A connection to the app's SQLite database; [m0] prepares one statement on it. */
interface a_2 : AutoCloseable {
    fun m0(sql: String): c_2
}
