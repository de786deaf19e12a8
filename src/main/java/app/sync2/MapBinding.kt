/*
 * Fills a ListMultimap of per-id lists through the DAO on the captured connection: kind 0 loads
 * progress and any other kind loads tags, and invoke always returns Unit.
 */
package app.sync2

import collection.ListMultimap
import sqlite.SqlConnection

class MapBinding(
    @JvmField val kind: Int,
    @JvmField val dao: WorkDao,
    @JvmField val connection: SqlConnection
) : (Any?) -> Any? {


    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val map = p1 as ListMultimap<String, MutableList<Any?>>
        when (kind) {
            0 -> {
                this.dao.fetchProgress(connection, map)
            }
            else -> {
                dao.fetchTags(connection, map)
            }
        }
        return Unit
    }
}
