/*
 * Serializable session record; decoding without updatedAtMillis sets it to zero, while both ids
 * are required.
 */
package com.evderio.reader.session_provider_domain.model

import kotlinx.serialization.Serializable

@Serializable
data class SessionData(
    val sessionId: String,
    val couchbaseUserId: String,
    val updatedAtMillis: Long = 0
)
