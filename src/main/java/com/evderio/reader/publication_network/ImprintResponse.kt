package com.evderio.reader.publication_network

import com.squareup.moshi.JsonClass

/**
 * Our model for entity belonging to the same group as the publisher.
 */
@JsonClass(generateAdapter = true)
data class ImprintResponse(
    val name: String,
    val identifier: String,
)
