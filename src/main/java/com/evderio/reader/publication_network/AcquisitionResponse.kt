package com.evderio.reader.publication_network

import com.squareup.moshi.JsonClass

/**
 * Data model for publication acquisition information.
 */
@JsonClass(generateAdapter = true)
data class AcquisitionResponse(
    val type: String,
)
