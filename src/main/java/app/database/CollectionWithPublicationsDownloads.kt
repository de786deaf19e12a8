/*
 * Pairs a possibly absent collection with publications that also carry their downloads.
 */
package app.database

import app.collection3.UserCollectionEntity

data class CollectionWithPublicationsDownloads(
    val collection: UserCollectionEntity?,
    val publications: List<PublicationWithStatesAndDownloadsEntity>
)
