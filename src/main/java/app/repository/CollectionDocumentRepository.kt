package app.repository

import publication.CollectionItem

/** The user's collections as the library changes them: which books each one holds. */
interface CollectionDocumentRepository {
    /** Adds the book with identifier [publicationId] to [collection]; a book already there stays once. */
    suspend fun addBookToCollection(publicationId: String, collection: CollectionItem)

    /** Makes a new collection named [name] with the icon [iconId]. */
    suspend fun createCollection(name: String, iconId: Int)

    /** Stores the name and icon of [collection] in its document. */
    suspend fun updateCollection(collection: CollectionItem)

    /** Takes the book with identifier [publicationId] out of [collection]. */
    suspend fun removeBookFromCollection(publicationId: String, collection: CollectionItem)

    /** Deletes [collection]; its books stay in the library. */
    suspend fun deleteCollection(collection: CollectionItem)
}
