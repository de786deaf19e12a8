/*
 * Serializable link properties holding a passphrase and a list of indirect acquisition types.
 */
package com.evderio.reader.publication_domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Properties(
    val passphrase: String,
    val indirectAcquisition: List<Type>,
)
