/*
 * Streams rows from the DAO's observeAll and offers a second flow that converts each emitted list,
 * element by element, to collection items, so both flows emit once per DAO emission.
 */
package app.flow3

import dao.UserCollectionDao
import usercollection.ReaderSettings
import app.collection3.UserCollectionEntity
import app.collections.mapper.toCollectionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import publication.CollectionItem

/** The user's collections as the collections table of the database holds them. */
internal class UserCollectionRepositoryImpl(
    override val userCollectionDao: UserCollectionDao,
) : ReaderSettings {
    /**
     * An empty list from the DAO maps to an empty list.
     */
    override fun getAllUserCollections(): Flow<List<CollectionItem>> =
        observeCollections().map { collections -> collections.map { it.toCollectionItem() } }

    override fun observeCollections(): Flow<List<UserCollectionEntity>> = userCollectionDao.observeAll()
}
