package com.evderio.reader.publication_network

import com.squareup.moshi.JsonClass

/**
 * Use this model for the image object.
 */
@JsonClass(generateAdapter = true)
data class ImageResponse(
    val href: String,
    val type: String,
    val height: Int? = null,
    val width: Int? = null,
)
