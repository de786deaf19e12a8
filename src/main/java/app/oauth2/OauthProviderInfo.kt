/*
 * Plain data for a provider's id, name, configuration, endpoints and links; only
 * accountDeletionUrl may be null.
 */
package app.oauth2

data class OauthProviderInfo(
    val id: Int,
    val name: String,
    val openIdConfiguration: String,
    val syncGatewayInfo: SyncGatewayInfo,
    val libraryEndpoint: String,
    val supportUrl: String,
    val termsUrl: String,
    val accountDeletionUrl: String?
)
