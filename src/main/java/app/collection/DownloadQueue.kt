package app.collection

import app.collections.model.UserCollection
import app.dispatch2.CollectionRef

/**
 * The synced store of the user's collections, as the collection screens reach it. Only
 * [ShelfCollectionRepository] implements it; the calls hand on to its shelf collection.
 */
interface DownloadQueue {
    /** The shelf collection of the signed-in user's database, created if absent. */
    fun database(): CollectionRef = (this as ShelfCollectionRepository).getCollection()

    /** Stores [collection]: a new document for a new collection, else its name and icon. */
    suspend fun save(collection: UserCollection) = (this as ShelfCollectionRepository).updateCollection(collection)
}
