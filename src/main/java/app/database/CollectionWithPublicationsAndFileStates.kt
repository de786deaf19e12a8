/*
 * Pairs a possibly absent collection with its publications, each carrying file states and an
 * optional book state.
 */
package app.database

import app.collection3.UserCollectionEntity

data class CollectionWithPublicationsAndFileStates(
    val collection: UserCollectionEntity?,
    val publications: List<PublicationWithStatesEntity>
)
