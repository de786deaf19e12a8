package t8

/**
 * One prepared SQL statement. Parameter and column indexes follow SQLite: parameters from 1,
 * columns from 0. [g0] runs the statement, or for a query moves to the next row, and tells
 * whether a row is there.
 */
interface c_2 : AutoCloseable {
    /** Binds a long to parameter [index]. */
    fun d(index: Int, value: Long)

    /** Binds a float, stored as a double, to parameter [index]. */
    fun f(value: Float, index: Int)

    /** Binds a double to parameter [index]. */
    fun f(value: Double, index: Int)

    /** Binds NULL to parameter [index]. */
    fun g(index: Int)

    /** Binds text to parameter [index]. */
    fun y(index: Int, value: String)

    fun g0(): Boolean

    fun getLong(index: Int): Long

    /** Reads column [index] of the current row as text. */
    fun P(index: Int): String

    override fun close()
}
