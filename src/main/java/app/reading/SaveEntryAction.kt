/*
 * Two menu actions turn a CollectionItem into a UserCollection stamped with the current time. One
 * deletes the stored document with that id and the other saves the collection, and each then hides
 * its menu. Both need collectionRepository to be a CollectionDocumentRepositoryImpl, otherwise the
 * cast throws.
 */
package app.reading

import app.collections.model.UserCollection
import app.repository.CollectionDocumentRepositoryImpl
import documents.findDocumentById
import java.time.Instant
import publication.CollectionItem

internal fun CollectionMenuAgent.removeExistingEntryAndHideBookMenu(entry: CollectionItem) {
    // Only the id is used for the lookup below, so the name, icon and timestamp have no effect on
    // what is deleted.
    val userCollection = UserCollection(
        entry.idCollection,
        entry.name,
        entry.menuIcon.iconId,
        Instant.now()
    )
    // Deletes the stored document of this collection, if there is one
    val database = (collectionRepository as CollectionDocumentRepositoryImpl).localSource.database()
    val document = findDocumentById(database, userCollection.id)
    // A missing document is not treated as an error, and the menu is still hidden.
    if (document != null) {
        database.delete(document)
    }
    hideBookMenu()
}

suspend fun CollectionMenuAgent.saveEntryAndHideCreateCollectionMenu(entry: CollectionItem) {
    // The timestamp is taken at call time, so each save records the current Instant.
    val userCollection = UserCollection(
        entry.idCollection,
        entry.name,
        entry.menuIcon.iconId,
        Instant.now()
    )
    (collectionRepository as CollectionDocumentRepositoryImpl).localSource.save(userCollection)
    hideCreateCollectionMenu()
}
