/*
 * Holds two required, non-null endpoint strings mapped from snake_case JSON keys.
 */
package com.evderio.reader.oauth_provider_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyncGatewayResponse(
    @Json(name="user_endpoint") val userEndPoint: String,
    @Json(name="publication_endpoint") val publicationEndPoint: String,
)
