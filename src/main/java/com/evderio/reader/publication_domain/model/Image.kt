/*
 * Serializable image reference; height and width default to null and may be absent when decoding.
 */
package com.evderio.reader.publication_domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val href: String,
    val type: String,
    val height: Int? =  null,
    val width: Int? =  null,
)
