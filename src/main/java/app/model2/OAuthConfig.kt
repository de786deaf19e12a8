/*
 * Holds the OAuth login and logout redirect URIs, plus a fixed client id and requested scopes.
 */
package app.model2

import android.net.Uri

data class OAuthConfig(
    val redirectLogInUri: Uri,
    val redirectLogOutUri: Uri
) {
    /**
     * Body properties, so the generated equals and copy ignore clientId and scope.
     */
    val clientId: String = "YOUR_OAUTH_CLIENT_ID"
    val scope: String = "openid email offline_access library download"

    /**
     * Folds all four values with multiplier 31, starting from clientId.
     */
    override fun hashCode(): Int =
        ((clientId.hashCode() * 31 + redirectLogInUri.hashCode()) * 31 + redirectLogOutUri.hashCode()) * 31 +
            scope.hashCode()

    override fun toString(): String =
        "OAuthConfig(clientId=$clientId, redirectLogInUri=$redirectLogInUri, redirectLogOutUri=$redirectLogOutUri, scope=$scope)"
}
