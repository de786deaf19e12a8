/*
 * Decoded user context holding an optional name that stays null when missing.
 */
package com.evderio.reader.session_provider_data.remote.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UserCtx(
    val name: String? = null
)
