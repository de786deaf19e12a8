package app.repository

import publication.CollectionItem

/** The user's collections as the library changes them: which books each one holds. */
interface CollectionDocumentRepository {
    /** Adds the book with identifier [publicationId] to [collection]; a book already there stays once. */
    suspend fun addBookToCollection(publicationId: String, collection: CollectionItem)
}
