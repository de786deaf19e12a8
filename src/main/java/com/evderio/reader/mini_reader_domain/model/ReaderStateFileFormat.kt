/*
 * Serializable record of five text fields describing a publication, holding its file hash, cover
 * URL, name and author text.
 */
package com.evderio.reader.mini_reader_domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ReaderStateFileFormat(
    val identifier: String,
    val hashFile: String,
    val bookCoverUrl: String,
    val publicationName: String,
    val autors: String,
)
