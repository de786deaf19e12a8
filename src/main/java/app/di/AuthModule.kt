package app.di

import android.content.Context
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder

/** Provides the AppAuth service that runs the OIDC discovery, authorization and token requests. */
object AuthModule {
    /** Every request the service makes carries [userAgent] as its User-Agent header. */
    fun provideAuthService(context: Context, userAgent: String): AuthorizationService {
        val connectionBuilder = ConnectionBuilder { uri ->
            DefaultConnectionBuilder.INSTANCE.openConnection(uri).apply { setRequestProperty("User-Agent", userAgent) }
        }
        return AuthorizationService(
            context,
            AppAuthConfiguration.Builder().setConnectionBuilder(connectionBuilder).build(),
        )
    }
}
