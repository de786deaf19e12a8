/*
 * Names a publisher of a publication together with its role.
 */
package com.evderio.reader.publication_network

import json.JsonClass

@JsonClass(generateAdapter = true)
data class PublisherResponse(
    val name: String,
    val role: String,
)
