/*
 * Serializable record pairing a hash value with the name of its hash algorithm.
 */
package com.evderio.reader.publication_domain.model

import kotlinx.serialization.Serializable

@Serializable
data class FileInfo(
    val hashValue: String,
    val hashAlgorithm: String
)
