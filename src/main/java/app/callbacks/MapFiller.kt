/*
 * Hands a multimap of identifiers to one of five PublicationLoader relation loaders, chosen by
 * variant, together with the stored connection. The choices are 0 for file states, 1 for book
 * states, 2 for downloads, 3 for publications, and any other value for the lite publications
 * loader.
 */
package app.callbacks

import app.database.BookStateEntity
import app.database.DownloadEntity
import app.database.FileStateEntity
import app.database.PublicationWithStatesAndDownloadsEntity
import app.database.PublicationWithStatesEntity
import collection.ListMultimap
import sqlite.SqlConnection

class MapFiller(
    private val loader: PublicationLoader,
    private val connection: SqlConnection,
    // Selects which relation loader fills the map
    private val variant: Int,
) : (ListMultimap<String, Any?>) -> Unit {

    /**
     * Each branch casts the map to the value type its loader expects. Generic casts are unchecked,
     * so a map built for another variant passes here and fails only where its values are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(_tmpMap: ListMultimap<String, Any?>) {

        when (variant) {

            0 -> {
                loader.loadFileStates(connection, _tmpMap as ListMultimap<String, ArrayList<FileStateEntity>>)
            }

            1 -> {
                loader.loadBookStates(connection, _tmpMap as ListMultimap<String, BookStateEntity?>)
            }

            2 -> {
                loader.loadDownloads(connection, _tmpMap as ListMultimap<String, ArrayList<DownloadEntity>>)
            }

            3 -> {
                loader.loadPublications(connection, _tmpMap as ListMultimap<String, ArrayList<PublicationWithStatesAndDownloadsEntity>>)
            }

            else -> {
                loader.loadPublicationsLite(connection, _tmpMap as ListMultimap<String, ArrayList<PublicationWithStatesEntity>>)
            }
        }
    }
}
