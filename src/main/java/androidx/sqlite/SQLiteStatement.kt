package androidx.sqlite

import sqlite.SqlStatement

/**
 * A prepared statement in the connection-based form the DAO code was written against: binds,
 * steps and reads columns by 0-based index (binds are 1-based). The tree's [SqlStatement] and
 * t8.c_2 are the same thing under other names, so every statement is all three.
 */
interface SQLiteStatement : SqlStatement, t8.c_2 {
    fun getText(index: Int): String = getString(index)

    fun bindDouble(index: Int, value: Double) = bindDouble(value, index)

    fun bindBoolean(index: Int, value: Boolean) = bindLong(index, if (value) 1L else 0L)

    fun getBoolean(index: Int): Boolean = getLong(index) != 0L

    fun getInt(index: Int): Int = getLong(index).toInt()

    fun getFloat(index: Int): Float = getDouble(index).toFloat()

    fun getColumnNames(): List<String> = List(getColumnCount()) { getColumnName(it) }

    fun clearBindings()

    override fun d(index: Int, value: Long) = bindLong(index, value)

    override fun f(value: Float, index: Int) = bindDouble(value.toDouble(), index)

    override fun f(value: Double, index: Int) = bindDouble(value, index)

    override fun g(index: Int) = bindNull(index)

    override fun y(index: Int, value: String) = bindText(index, value)

    override fun g0(): Boolean = step()

    override fun P(index: Int): String = getText(index)

    override fun close()
}
