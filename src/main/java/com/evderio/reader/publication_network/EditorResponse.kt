package com.evderio.reader.publication_network

import com.squareup.moshi.JsonClass

/**
 * Use this model for editors.
 */
@JsonClass(generateAdapter = true)
data class EditorResponse(
    val name: String,
    val identifier: String,
    val sortAs: String? = null,
    val position: Int,
)
