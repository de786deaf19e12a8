package app.callbacks

import androidx.room.util.performSuspending
import app.database.PublicationEntity
import app.database.PublicationWithStatesEntity

interface PublicationDao {
    /**
     * Upserts each publication by identifier, one at a time; an empty list does nothing. Lookup
     * and write are separate performSuspending calls, the lookup passed as read-only and the
     * writes not.
     */
    suspend fun savePublications(publications: ArrayList<PublicationEntity>)
    {
        for (publication in publications) {
            val identifier = publication.identifier
            // The receiver must also be a PublicationLoader, or this cast throws
            // ClassCastException on the first element.
            val publicationDaoImpl = this as PublicationLoader
            // A later duplicate identifier in the same list finds the row just written for the
            // earlier one and goes down the update path.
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


            // Null means no stored row has this identifier. Otherwise every field comes from the
            // incoming publication except the row id, so the write targets the stored row.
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
                    rowId = existingPublication.product.id, // Preserve the rowId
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
}
