/*
 * One publication item with its nested imprint, ISBN, author, publisher and editor records.
 * language and subject are typed Any, so their JSON shape is left open. The JSON key altIdentifier
 * fills isbn.
 */
package com.evderio.reader.publication_network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicationItemResponse(
    val identifier: String,
    val title: String,
    val sortAs: String? = null,
    val published: String,
    val language: Any,
    val imprint: ImprintResponse,
    val author: List<AuthorResponse>? = emptyList(),
    @Json(name = "altIdentifier")
    val isbn: List<IsbnResponse>? = emptyList(),
    val publisher: List<PublisherResponse>? = emptyList(),
    val editor: List<EditorResponse>? = emptyList(),
    val subject: Any?,
    val description: String? = null,
    val averageRating: Double? = null,
    val ratingCount: Int? = null
)
