/*
 * Edits collection documents in the database reached through the download queue. Each method looks
 * the document up by the collection id and returns quietly when there is none. Book membership is
 * stored as a list of id strings under "bookIds", rebuilt as a new array and saved back on every
 * change, while an update rewrites only the name and icon fields.
 */
package app.repository

import app.collection.DownloadQueue
import app.collection.ShelfCollectionRepository
import app.dispatch2.MutableDocumentArray
import documents.findDocumentById
import publication.CollectionItem

class CollectionDocumentRepositoryImpl(
    val localSource: DownloadQueue,
): CollectionDocumentRepository {

    /**
     * Appends the book to the "bookIds" of the collection's document; replication then brings the
     * change into the local collection tables. A collection without a document is left alone.
     */
    override suspend fun addBookToCollection(publicationId: String, collection: CollectionItem) {
        val database = localSource.database()
        val document = findDocumentById(database, collection.idCollection) ?: return
        // Entries that are not strings are dropped, and a missing array counts as empty; for
        // example, ["a","b"] with "c" saves ["a","b","c"].
        val bookIds = document.getArray("bookIds")?.filterIsInstance<String>() ?: emptyList()
        // Adding an id that is already present saves nothing, so the list never holds duplicates
        // from this path.
        if (publicationId in bookIds) return
        database.save(document.toMutable().setValue(MutableDocumentArray(bookIds + publicationId), "bookIds"))
    }

    override suspend fun createCollection(name: String, iconId: Int) {
        (localSource as ShelfCollectionRepository).createCollection(iconId, name)
    }

    override suspend fun updateCollection(collection: CollectionItem) {
        val database = localSource.database()
        val document = findDocumentById(database, collection.idCollection) ?: return
        database.save(document.toMutable().setValue(collection.name, "name").setInt(collection.menuIcon.iconId, "iconId"))
    }

    override suspend fun removeBookFromCollection(publicationId: String, collection: CollectionItem) {
        val database = localSource.database()
        val document = findDocumentById(database, collection.idCollection) ?: return
        val bookIds = document.getArray("bookIds")?.filterIsInstance<String>() ?: emptyList()
        // Kotlin's minus drops only the first matching id, and an id that is not in the list still
        // causes the unchanged list to be saved.
        database.save(document.toMutable().setValue(MutableDocumentArray(bookIds - publicationId), "bookIds"))
    }

    /** The deletion is replicated; the local collection goes with it through ShelfCollectionRepository.deleteDocument. */
    override suspend fun deleteCollection(collection: CollectionItem) {
        val database = localSource.database()
        val document = findDocumentById(database, collection.idCollection) ?: return
        database.delete(document)
    }
}
