/*
 * Pairs an ISBN string with its scheme; both are required.
 */
package com.evderio.reader.publication_network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IsbnResponse(
    val isbn: String,
    val scheme: String
)
