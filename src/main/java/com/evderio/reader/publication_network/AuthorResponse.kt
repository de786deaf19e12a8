package com.evderio.reader.publication_network

import com.squareup.moshi.JsonClass

/**
 * Our model for person associated with the publication.
 */
@JsonClass(generateAdapter = true)
data class AuthorResponse(
    val name: String,
    val identifier: String?,
    val sortAs: String?,
    val role: String?,
)
