/*
 * Decodes a session's user name and roles; absent roles become empty.
 */
package com.evderio.reader.couch_db.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class UserCtx(
    val name: String? = null,
    val roles: List<String> = emptyList()
)
