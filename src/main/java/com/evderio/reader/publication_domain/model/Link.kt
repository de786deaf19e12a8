/*
 * Serializable link with href, type, title, rel and a required FileInfo; properties defaults to
 * null when omitted.
 */
package com.evderio.reader.publication_domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val href: String,
    val type: String,
    val title: String,
    val rel: String,
    val properties: Properties? = null,
    val fileInfo: FileInfo,
)
