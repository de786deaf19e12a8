package com.evderio.reader.publication_network

import com.squareup.moshi.JsonClass

/**
 * Use this model for integrity check information.
 */
@JsonClass(generateAdapter = true)
data class FileInfoResponse(
    val hashValue: String,
    val hashAlgorithm: String,
)
