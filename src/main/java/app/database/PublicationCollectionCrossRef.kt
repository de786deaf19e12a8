package app.database

/**
 * Junction table between book and collection
 */

data class PublicationCollectionCrossRef(
    val publicationId: String,
    val collectionId: String
)
