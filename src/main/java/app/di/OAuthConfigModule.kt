package app.di

import android.content.Context
import android.net.Uri
import app.model2.OAuthConfig

/** Provides the OAuth client configuration: the redirect URIs that come back to this app. */
object OAuthConfigModule {
    /** The redirect URIs use the app's package name as their scheme. */
    fun provideOAuthConfig(context: Context): OAuthConfig =
        OAuthConfig(
            redirectLogInUri = Uri.parse("${context.packageName}:/oauth2redirect"),
            redirectLogOutUri = Uri.parse("${context.packageName}:/logout"),
        )
}
