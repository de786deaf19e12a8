/*
 * One link with required href, type, title and rel strings, plus optional nested file info and
 * properties.
 */
package com.evderio.reader.publication_network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkResponse(
    val href: String,
    val type: String,
    val title: String,
    val rel: String,
    val fileInfo: FileInfoResponse?,
    val properties: PropertiesResponse?
)
