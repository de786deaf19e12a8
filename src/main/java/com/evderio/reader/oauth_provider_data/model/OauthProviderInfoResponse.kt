/*
 * Holds provider settings decoded from JSON by Moshi, with @Json mapping each snake_case key to a
 * property and generateAdapter pointing Moshi to a generated adapter class. Nine values are
 * required and non-null, and only accountDeletionUrl may be absent or null, defaulting to null.
 */
package com.evderio.reader.oauth_provider_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OauthProviderInfoResponse(
    val id: Int,
    val name: String,
    @Json(name="open_id_configuration") val openIdConfiguration: String,
    @Json(name="sync_gateway") val syncGatewayResponse: SyncGatewayResponse,
    @Json(name="library_endpoint") val libraryEndpoint: String,
    @Json(name="support_url") val supportUrl: String,
    @Json(name="terms_url") val termsUrl: String,
    @Json(name="post_login_redirect_url") val postLoginRedirectUrl: String,
    @Json(name="post_logout_redirect_url") val postLogoutRedirectUrl: String,
    @Json(name="account_deletion_url") val accountDeletionUrl: String? = null,
)
