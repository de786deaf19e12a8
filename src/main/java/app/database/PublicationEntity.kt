/*
 * Holds a publication's metadata, contributors, images, links and rating summary as one flat
 * record.
 */
package app.database

import com.evderio.reader.publication_domain.model.Image
import com.evderio.reader.publication_domain.model.Link

/**
 * Multi-valued fields such as language, author and isbns are lists, while subject, published and
 * dateAcquired each stay a single string.
 */
data class PublicationEntity(
    val id: Int,
    val identifier: String,
    val title: String,
    val sortAs: String,
    val published: String,
    val dateAcquired: String,
    val language: List<String>,
    val author: List<String>,
    val publisher: List<String>,
    val editors: List<String>,
    val subject: String,
    val description: String,
    val imprint: String,
    val isbns: List<String>,
    val images: List<Image>,
    val links: List<Link>,
    val averageRating: Double,
    val ratingCount: Int
)
