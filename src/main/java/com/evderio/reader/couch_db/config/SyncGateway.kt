/*
 * Serializable pair of sync gateway endpoint strings, one for users and one for publications.
 */
package com.evderio.reader.couch_db.config

import kotlinx.serialization.Serializable

@Serializable
data class SyncGateway(
    val userEndpoint: String,
    val publicationEndpoint: String
)
