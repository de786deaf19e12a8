/*
 * Plain data pairing the user and publication endpoint strings.
 */
package app.oauth2

data class SyncGatewayInfo(
    val userEndPoint: String,
    val publicationEndPoint: String
)
