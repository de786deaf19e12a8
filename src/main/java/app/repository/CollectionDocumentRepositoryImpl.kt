package app.repository

import app.collection.DownloadQueue

/**
 * Implements CollectionDocumentRepository over a DownloadQueue passed in at construction.
 */
class CollectionDocumentRepositoryImpl(
    private val collectionDocumentRepository: DownloadQueue,
): CollectionDocumentRepository {

}
