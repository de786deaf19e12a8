/*
 * Reads and writes publications and their collection links on the Room database that the
 * implementing PublicationLoader exposes. Each method casts the interface to PublicationLoader to
 * reach that database. It then either runs a query object (CollectionPublicationQuery,
 * PublicationWriter or PublicationLoader2) through performSuspending, or prepares a statement
 * inline. Observers instead wrap a query in createFlow, which runs it again after changes to the
 * named tables. savePublications pairs a lookup with a write for each publication, and
 * readPublication turns a publications row into a PublicationEntity.
 */
package app.callbacks

import androidx.room.util.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.PublicationCollectionCrossRef
import app.database.PublicationEntity
import app.database.CollectionWithPublicationsDownloads
import app.database.PublicationWithStatesAndDownloadsEntity
import app.database.PublicationWithStatesEntity
import kotlinx.coroutines.flow.Flow

/**
 * Every default method here casts this to PublicationLoader, so an implementation that is not a
 * PublicationLoader throws ClassCastException on its first call.
 */
interface PublicationDao {
    /**
     * Publications are matched by identifier, one at a time, in list order, and an empty list does
     * nothing. Each lookup and each write is its own performSuspending call, so a failure part-way
     * leaves the earlier publications already saved.
     */
    suspend fun savePublications(publications: ArrayList<PublicationEntity>)
    {
        for (publication in publications) {
            val identifier = publication.identifier
            val publicationDaoImpl = this as PublicationLoader
            // The lookup runs read-only inside a transaction, as the two true flags set. It yields
            // the stored publication with this identifier, or null.
            val existingPublication = performSuspending<PublicationWithStatesEntity?>(
                publicationDaoImpl.database,
                true,
                true,
                CollectionPublicationQuery(
                    identifier,
                    publicationDaoImpl,
                    3
                )
            )


            // Null means no stored row has this identifier, so the entity is written with
            // PublicationWriter variant 0. Otherwise variant 1 writes a copy that carries the
            // stored id: a stored row with id 7 is written back under id 7, with every other field
            // taken from the incoming entity.
            if (existingPublication == null) {
                // Insert the publication as a new entry
                performSuspending<Unit>(
                    publicationDaoImpl.database,
                    false,
                    true,
                    PublicationWriter(
                        publicationDaoImpl,
                        publication,
                        0
                    )
                )
            } else {
                // Copy of the publication that keeps the existing row id
                val updatedPublication = PublicationEntity(
                    id = existingPublication.product.id, // Preserve the rowId
                    identifier = identifier,
                    title = publication.title,
                    sortAs = publication.sortAs,
                    published = publication.published,
                    dateAcquired = publication.dateAcquired,
                    language = publication.language,
                    author = publication.author,
                    publisher = publication.publisher,
                    editors = publication.editors,
                    subject = publication.subject,
                    description = publication.description,
                    imprint = publication.imprint,
                    isbns = publication.isbns,
                    images = publication.images,
                    links = publication.links,
                    averageRating = publication.averageRating,
                    ratingCount = publication.ratingCount
                )

                // Replace the existing publication with the updated one
                performSuspending<Unit>(
                    publicationDaoImpl.database,
                    false,
                    true,
                    PublicationWriter(
                        publicationDaoImpl,
                        updatedPublication,
                        1
                    )
                )
            }
        }
    }

    /** Every stored publication. */
    suspend fun fetchAll(): List<PublicationEntity> {
        val dao = this as PublicationLoader
        // Runs read-only and outside a transaction, as the false third flag sets. readPublication
        // builds one entity per row, so an empty table gives an empty list.
        return performSuspending(dao.database, true, false) { connection ->
            connection.prepare("SELECT * FROM publications").use { statement ->
                val rows = ArrayList<PublicationEntity>()
                while (statement.step()) rows.add(readPublication(statement, dao))
                rows
            }
        }
    }

    /** The publication with the given identifier, with its file and book states, or null. */
    suspend fun getData(identifier: String): PublicationWithStatesEntity? {
        val dao = this as PublicationLoader
        return performSuspending(dao.database, true, true, CollectionPublicationQuery(identifier, dao, 2))
    }

    /**
     * The publication with the given identifier, with its file and book states, anew after each
     * change to their tables; null while there is none.
     */
    fun observeData(identifier: String): Flow<PublicationWithStatesEntity?> {
        val dao = this as PublicationLoader
        // The flow runs the query again when file_state, book_state or publications change; a
        // change to downloads alone does not trigger it.
        return createFlow(dao.database, true, arrayOf("file_state", "book_state", "publications")) {
            // Uses variant 3, the same one savePublications uses for its lookup, and casts the
            // untyped result to the nullable entity type.
            CollectionPublicationQuery(identifier, dao, 3).invoke(it) as PublicationWithStatesEntity?
        }
    }

    /** The collection with the given id and its publications, or null when there is none. */
    suspend fun getCollection(id: String): CollectionWithPublicationsDownloads? {
        val dao = this as PublicationLoader
        // Variant 0 of CollectionPublicationQuery receives the collection id in the place where
        // the other calls pass a publication identifier.
        return performSuspending(dao.database, true, true, CollectionPublicationQuery(id, dao, 0))
    }

    /** Every publication with its states and downloads, anew after each change to their tables. */
    @Suppress("UNCHECKED_CAST")
    fun observePublications(): Flow<List<PublicationWithStatesAndDownloadsEntity>> {
        val dao = this as PublicationLoader
        // Watching downloads as well refreshes the list when only a download changes, since each
        // item carries its downloads.
        return createFlow(dao.database, true, arrayOf("file_state", "book_state", "downloads", "publications")) {
            // PublicationLoader2 variant 1 reads every publication with its file states, book
            // state and downloads. Its Any? result is cast unchecked to the list type.
            PublicationLoader2(dao, 1).invoke(it) as List<PublicationWithStatesAndDownloadsEntity>
        }
    }

    /** Links the publication to the collection; a link already stored stays as it is. */
    suspend fun addToCollection(crossRef: PublicationCollectionCrossRef) {
        val dao = this as PublicationLoader
        performSuspending(dao.database, false, true) { connection ->
            connection.prepare(
                "INSERT OR IGNORE INTO publication_collection_cross_ref (publicationId, collectionId) VALUES (?, ?)"
            ).use { statement ->
                statement.bindText(1, crossRef.publicationId)
                // Placeholders are bound in the order of the column list: 1 is publicationId and 2
                // is collectionId.
                statement.bindText(2, crossRef.collectionId)
                // One step executes the insert; a row that the OR IGNORE rule rejects is skipped
                // without an error.
                statement.step()
            }
        }
    }

    /** Removes the link of the publication to the collection. */
    suspend fun removeFromCollection(collectionId: String, publicationId: String) {
        val dao = this as PublicationLoader
        performSuspending(dao.database, false, true) { connection ->
            connection.prepare(
                "DELETE FROM publication_collection_cross_ref WHERE publicationId = ? AND collectionId = ?"
            ).use { statement ->
                statement.bindText(1, publicationId)
                // The function takes collectionId first, but the SQL binds publicationId to 1 and
                // collectionId to 2, following the WHERE clause.
                statement.bindText(2, collectionId)
                // A pair that is not stored deletes nothing and raises no error.
                statement.step()
            }
        }
    }

    /** Deletes the publication with the given identifier. */
    suspend fun deleteById(identifier: String) {
        val dao = this as PublicationLoader
        performSuspending(dao.database, false, true) { connection ->
            connection.prepare("DELETE FROM publications WHERE identifier = ?").use { statement ->
                statement.bindText(1, identifier)
                // Matches on the identifier text, not the row id; an unknown identifier deletes
                // nothing.
                statement.step()
            }
        }
    }
}

/** The publications row the statement stands on; list columns are decoded from JSON text. */
private fun readPublication(statement: SQLiteStatement, dao: PublicationLoader): PublicationEntity {
    // Column positions are looked up by name on each call, so fetchAll resolves them again for
    // every row. A column absent from the result throws.
    fun column(name: String) = getColumnIndexOrThrow(statement, name)
    fun text(name: String) = statement.getText(column(name))
    val converter = dao.converter
    // id and ratingCount are read as Long and narrowed with toInt. List columns go through the
    // loader's converter, while subject, description and imprint stay plain text.
    return PublicationEntity(
        id = statement.getLong(column("id")).toInt(),
        identifier = text("identifier"),
        title = text("title"),
        sortAs = text("sortAs"),
        published = text("published"),
        dateAcquired = text("dateAcquired"),
        language = converter.decodeStrings(text("language")),
        author = converter.decodeStrings(text("author")),
        publisher = converter.decodeStrings(text("publisher")),
        editors = converter.decodeStrings(text("editors")),
        subject = text("subject"),
        description = text("description"),
        imprint = text("imprint"),
        isbns = converter.decodeStrings(text("isbns")),
        images = converter.parseImages(text("images")),
        links = converter.parseLinks(text("links")),
        averageRating = statement.getDouble(column("averageRating")),
        ratingCount = statement.getLong(column("ratingCount")).toInt(),
    )
}
