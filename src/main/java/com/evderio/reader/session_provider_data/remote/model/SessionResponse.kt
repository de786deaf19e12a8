/*
 * Decoded session reply whose userCtx defaults to null when that field is absent.
 */
package com.evderio.reader.session_provider_data.remote.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SessionResponse(
    val userCtx: UserCtx? = null
)
