package app.callbacks

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection

/**
 * Routes one identifier-keyed map to the loader chosen by variant: 0 file states, 1 book states, 2
 * downloads, 3 publications.
 */
class MapFiller(
    private val loader: PublicationLoader,
    private val connection: SQLiteConnection,
    // Selects which relation loader fills the map
    private val variant: Int,
) : (ArrayMap<String, Any?>) -> Unit {

    override fun invoke(_tmpMap: ArrayMap<String, Any?>) {

        when (variant) {

            0 -> {
                loader.loadFileStates(connection, _tmpMap)
            }

            1 -> {
                loader.loadBookStates(connection, _tmpMap)
            }

            2 -> {
                loader.loadDownloads(connection, _tmpMap)
            }

            3 -> {
                loader.loadPublications(connection, _tmpMap)
            }

            else -> {
                // Every other variant, negative ones included, fills the map with lite
                // publications.
                loader.loadPublicationsLite(connection, _tmpMap)
            }
        }
    }
}
