package com.evderio.reader.couch_db.remote.model

import kotlinx.serialization.Serializable

/**
 * POJO for CouchDB's session endpoint
 */
@Serializable
data class SessionResponse(
    val ok: Boolean? = null,
    val userCtx: UserCtx? = null
)
