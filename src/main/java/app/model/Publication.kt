/*
 * Immutable aggregate for one publication: bibliographic metadata, links, images, optional book
 * state, its file states and a rating summary.
 */
package app.model

import com.evderio.reader.publication_domain.model.Image
import com.evderio.reader.publication_domain.model.Link
import java.time.LocalDateTime

/**
 * Because fileStates is an ArrayList, copy() shares the same mutable list between the original and
 * the copy.
 */
data class Publication(
    val id: Int,
    val identifier: String,
    val title: String,
    val published: LocalDateTime?,
    val dateAcquired: LocalDateTime?,
    val language: List<String>,
    val authors: List<String>,
    val imprint: String,
    val isbns: List<String>,
    val publisher: List<String>,
    val editor: List<String>,
    val subject: String,
    val sortAs: String,
    val description: String?,
    val links: List<Link>,
    val images: List<Image>,
    val bookState: BookState?,
    val fileStates: ArrayList<FileState>,
    val averageRating: Double,
    val ratingCount: Int
)
