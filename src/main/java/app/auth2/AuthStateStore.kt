package app.auth2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.model2.AuthError
import app.model2.AuthResult
import app.model2.Authorized
import kotlinx.coroutines.flow.first
import net.openid.appauth.AuthState

/** Keeps the OpenID sign-in state (AppAuth's AuthState, as its JSON) in the preferences data store. */
class AuthStateStore(private val dataStore: DataStore<Preferences>) {
    /** The key the state is stored under. */
    val authStateKey: Preferences.Key<String> = stringPreferencesKey("auth_state")

    /** The same key, under the name sign-out clears it by. */
    val key: Preferences.Key<String> get() = authStateKey
    /** The data store, under the name sign-out clears it through. */ val dispatcher: DataStore<Preferences> get() = dataStore

    /** Saves [state], replacing the one stored. */
    suspend fun saveAuthState(state: AuthState) {
        dataStore.edit { it[authStateKey] = state.jsonSerializeString() }
    }

    /** Saves [state], replacing the one stored. */
    suspend fun save(state: AuthState) = saveAuthState(state)

    /** The stored state, or null when none is stored. */
    suspend fun getAuthState(): AuthState? =
        dataStore.data.first()[authStateKey]?.let { AuthState.jsonDeserialize(it) }

    /** The stored state as [Authorized] with its tokens, or [AuthError] when there is no signed-in state. */
    suspend fun loadAuthState(): AuthResult = try {
        val state = getAuthState() ?: throw IllegalStateException("No auth state stored")
        val accessToken = state.accessToken
        if (!state.isAuthorized || accessToken == null) {
            throw IllegalStateException("Auth state is not authorized", state.authorizationException)
        }
        val discovery = state.authorizationServiceConfiguration?.discoveryDoc
        Authorized(
            accessToken = accessToken,
            idToken = state.idToken.orEmpty(),
            refreshToken = state.refreshToken.orEmpty(),
            userInfoUrl = discovery?.userinfoEndpoint?.toString().orEmpty(),
            issuer = discovery?.issuer.orEmpty(),
            expiresAt = state.accessTokenExpirationTime,
        )
    } catch (e: Exception) {
        AuthError(e)
    }

    /** The stored sign-in with its tokens, as [loadAuthState] gives it. */
    suspend fun loadUserInfo(): AuthResult = loadAuthState()
}
