/*
 * Serializable configuration that holds the sync gateway endpoint settings for CouchDB.
 */
package com.evderio.reader.couch_db.config

import kotlinx.serialization.Serializable

@Serializable
data class CouchDbConfig(
    val syncGateway: SyncGateway
)
