package app.collections

import app.collection3.UserCollectionEntity
import kotlinx.coroutines.flow.Flow
import publication.CollectionItem

/**
 * The collections the user made.
 */
interface UserCollectionRepository {
    /** Every collection, as the library's collection menu lists them. */
    fun getAllUserCollections(): Flow<List<CollectionItem>>

    /** Every collection as stored. */
    fun observeCollections(): Flow<List<UserCollectionEntity>>

    /** The DAO of the collections table, which the shelf sync writes through. */
    val userCollectionDao: dao.UserCollectionDao
}
