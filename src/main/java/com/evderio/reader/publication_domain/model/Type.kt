/*
 * Serializable wrapper for one type string, listed by Properties.indirectAcquisition.
 */
package com.evderio.reader.publication_domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Type(
    val type: String,
)
