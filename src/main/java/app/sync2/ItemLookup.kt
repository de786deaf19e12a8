/*
 * Fetches a list for an id by running a WorkSpecQuery of kind 2 against the database through
 * ComposeUiHelpers.runQuery and casting the result to a list.
 */
package app.sync2

import adapters.EntityAdapter
import app.reader.ui.ComposeUiHelpers
import app.reader.ui.Database
import app.database2.WorkSpecQuery

class ItemLookup(@JvmField val database: Database) {

    @JvmField
    val cache = EntityAdapter(1)

    companion object

    fun getItemsById(id: String): List<*> {
        val statement = WorkSpecQuery(id, 2)
        return ComposeUiHelpers.runQuery(
            database,
            true,
            false,
            statement
        ) as List<*>
    }
}
