/*
 * Identifies the user and when they acquired the publication, both as strings.
 */
package com.evderio.reader.publication_network

import json.JsonClass

@JsonClass(generateAdapter = true)
data class UserDataResponse(
    val userId: String,
    val dateAcquired: String,
)
