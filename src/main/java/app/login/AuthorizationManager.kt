/*
 * Runs OpenID Connect sign-in, token refresh and sign-out through AppAuth. buildAuthIntent fetches
 * the provider's discovery document and builds an authorization request with random state, nonce
 * and a PKCE verifier. It then wraps the browser intent in AppAuth's management activity intent,
 * and exchangeAuthorizationCode later turns the returned code into stored tokens. refreshToken and
 * logOut read what the auth state store holds, and restoreSession and the code exchange republish
 * authorizationState from it. Entry points that do not suspend launch on an IO scope, and login
 * progress is published as Command values in state.
 */
package app.login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64

import androidx.browser.customtabs.CustomTabsIntent

import app.tasks.CouchDbConfigStorage
import app.auth2.AuthStateStore
import app.model2.OAuthConfig
import app.model2.Authorized

import net.openid.appauth.AuthorizationManagementActivity

import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.withContext

import support.SupportPreferences
import endsession.EndSessionService
import oauth.AuthProviderHolder
import domain.OpenIdConfig
import reporting.CrashReporter
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.k

class AuthorizationManager(
    private val authorizationService: yl.l_2,
    private val authStateManager: AuthStateStore,
    private val oAuthConfig: OAuthConfig,
    val supportPreferences: SupportPreferences,
    private val endSessionService: EndSessionService,
    private val oauthProviderRepository: AuthProviderHolder,
    private val couchDbConfigStorage: CouchDbConfigStorage,
    val publicationUrlPreferences: OpenIdConfig,
    private val crashReporter: CrashReporter
) {
    /**
     * Login flow commands for the UI; it starts as ResetCommand, and both reset and restoreSession
     * set it back to that value.
     */
    private val _state = MutableStateFlow<Command>(ResetCommand)
    /**
     * Exposes the same mutable flow object, so holders of state can also write to it.
     */
    val state = _state
    /**
     * The SupervisorJob stops a failure in one launched job, such as a sign-in attempt, from
     * cancelling the others, including the events collector started in init.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** Requests to the manager; a [ReauthorizationRequest] starts sign-in again. */
    val events = kotlinx.coroutines.flow.MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    init {
        // Collects for the life of scope. Each ReauthorizationRequest emitted on events runs
        // authorize again, and every other value is ignored.
        scope.launch {
            events.collect { request ->
                if (request is ReauthorizationRequest) authorize()
            }
        }
    }

    /** Signed in or not; read from the stored state by [restoreSession] and after each code exchange. */
    val authorizationState = MutableStateFlow<AuthorizationState>(InitialAuthorizationState)

    /** The AppAuth service and the store the code exchange uses. */
    val authService get() = authorizationService
    val authStateStore get() = authStateManager

    /**
     * Suspends only for the discovery fetch and builds everything after it synchronously. It
     * throws ActivityNotFoundException when the service has no browser descriptor, and
     * IllegalStateException when ISO-8859-1 is missing.
     */
    suspend fun buildAuthIntent(issuer: String): Intent {
        val config = oAuthConfig
        val discoveryConfig = fetchDiscoveryConfig(issuer)
        val redirectUri = config.redirectLogInUri
        val parameters = HashMap<String, String>()
        pc.n2_2.D(discoveryConfig, "configuration cannot be null")
        pc.n2_2.C(CLIENT_ID, "client ID cannot be null or empty")
        pc.n2_2.C("code", "expected response type cannot be null or empty")
        pc.n2_2.D(redirectUri, "redirect URI cannot be null or empty")

        // State, nonce and verifier each come from their own SecureRandom draw of 16, 16 and 64
        // bytes. The 64 verifier bytes encode to fewer than 90 Base64 characters, inside the 43 to
        // 128 characters PKCE (RFC 7636) allows.
        val randomStr = SecureRandom()
        val bts = ByteArray(16)
        randomStr.nextBytes(bts)
        val requestState = Base64.encodeToString(bts, 11)
        if (requestState != null) {
            pc.n2_2.C(requestState, "state cannot be empty if defined")
        }

        val randomStr2 = SecureRandom()
        val bts2 = ByteArray(16)
        randomStr2.nextBytes(bts2)
        val nonce = Base64.encodeToString(bts2, 11)
        if (nonce != null) {
            pc.n2_2.C(nonce, "nonce cannot be empty if defined")
        }

        // yl.q.checkCodeVerifier below matches the verifier against AppAuth's own pattern
        val randomStr3 = SecureRandom()
        val bts3 = ByteArray(64)
        randomStr3.nextBytes(bts3)
        val codeVerifier: String? = Base64.encodeToString(bts3, 11)
        val codeVerifierChallenge: String?
        var codeVerifierChallengeMethod: String?
        if (codeVerifier != null) {
            yl.q.checkCodeVerifier(codeVerifier)
            // The S256 challenge is SHA-256 over the verifier's ISO-8859-1 bytes, Base64-encoded
            // with the same flags as the verifier. If SHA-256 is missing, the verifier itself
            // becomes a plain challenge.
            codeVerifierChallenge = try {
                val digest = MessageDigest.getInstance("SHA-256")
                val bytes = (codeVerifier as java.lang.String).getBytes("ISO_8859_1")
                digest.update(bytes)
                val digest2 = digest.digest()
                Base64.encodeToString(digest2, 11)
            } catch (e: NoSuchAlgorithmException) {
                bm.a_2.c().d(5, null, "SHA-256 is not supported on this device! Using plain challenge", *arrayOf<Any?>(e))
                codeVerifier
            } catch (e: UnsupportedEncodingException) {
                bm.a_2.c().d(6, null, "ISO-8859-1 encoding not supported on this device!", *arrayOf<Any?>(e))
                throw IllegalStateException("ISO-8859-1 encoding not supported", e)
            }
            // The method is probed on its own and stays plain only when SHA-256 cannot be
            // obtained. That is the same case in which the catch above returned the verifier
            // unchanged, so challenge and method agree.
            codeVerifierChallengeMethod = "plain"
            try {
                MessageDigest.getInstance("SHA-256")
                codeVerifierChallengeMethod = "S256"
            } catch (e: NoSuchAlgorithmException) {
                // Without SHA-256 the plain method is kept
            }
        } else {
            codeVerifierChallenge = null
            codeVerifierChallengeMethod = null
        }

        val scopeString = "openid email offline_access library download"
        val scope: String?
        if (TextUtils.isEmpty(scopeString)) {
            scope = null
        } else {
            // Splitting on runs of spaces and joining with single spaces normalises the list. For
            // this literal the result is unchanged: "openid email offline_access library
            // download".
            scope = scopeString.split(" +".toRegex()).joinToString(" ")
        }
        pc.n2_2.C("login", "prompt must be null or non-empty")
        // Nothing is ever put into parameters, so the request carries an empty
        // additional-parameter map.
        val parameters2 = Collections.unmodifiableMap(HashMap(parameters)) as Map<String, String>
        // prompt=login asks the provider to show its login page even when it already has a session
        // for the user.
        val authRequest = net.openid.appauth.AuthorizationRequest.Builder(discoveryConfig, CLIENT_ID, "code", redirectUri).setPrompt("login").setScope(scope).setState(requestState).setNonce(nonce).setCodeVerifier(codeVerifier, codeVerifierChallenge, codeVerifierChallengeMethod).setAdditionalParameters(parameters2).build()

        val tabManager = authorizationService.customTabManager
        val latch = CountDownLatch(0) // tabManager.client below waits on the manager's own latch
        try {
            latch.await(1, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            bm.a_2.c().d(4, null, "Interrupted while waiting for browser connection", *arrayOfNulls<Any>(0))
            latch.countDown()
        }
        // client is null when no Custom Tabs service is connected. The Custom Tabs intent is then
        // built without a session.
        val browserConnection = tabManager.client
        var buildIntent2: androidx.browser.customtabs.CustomTabsSession?
        if (browserConnection != null) {
            val binder = browserConnection
            val session: androidx.browser.customtabs.CustomTabsCallback? = null
            // newSession wraps the callback in the binder stub it registers
            val uiThreadHandler = Handler(Looper.getMainLooper())
            try {
                // A RemoteException from the browser process, or a null session, leaves the Custom
                // Tabs intent without a session rather than failing sign-in.
                val registered = binder.newSession(session)
                buildIntent2 = registered
            } catch (e: RemoteException) {
                buildIntent2 = null
            }
            if (buildIntent2 == null) {
                bm.a_2.c().d(5, null, "Failed to create custom tabs session through custom tabs client", *arrayOfNulls<Any>(0))
                buildIntent2 = null
            }
        } else {
            buildIntent2 = null
        }
        val buildIntent = CustomTabsIntent.Builder(buildIntent2).build()
        // browserDescriptor names the browser package to use. Without one there is nothing to open
        // the login page in, so the call throws.
        val spec = authorizationService.browserDescriptor ?: throw ActivityNotFoundException()
        val supportsCustomTabs = spec.useCustomTab
        // The URL is assembled from the request fields onto the discovered authorization endpoint.
        // The required redirect_uri, client_id and response_type go first, then the optional
        // fields, the PKCE pair only when a verifier exists, and last any additional parameters.
        val uriBuilder = authRequest.configuration.authorizationEndpoint.buildUpon().appendQueryParameter("redirect_uri", authRequest.redirectUri.toString()).appendQueryParameter("client_id", authRequest.clientId).appendQueryParameter("response_type", authRequest.responseType)
        oi.a_2.s(uriBuilder, "display", authRequest.display)
        oi.a_2.s(uriBuilder, "login_hint", authRequest.loginHint)
        oi.a_2.s(uriBuilder, "prompt", authRequest.prompt)
        oi.a_2.s(uriBuilder, "ui_locales", authRequest.uiLocales)
        oi.a_2.s(uriBuilder, "state", authRequest.state)
        oi.a_2.s(uriBuilder, "nonce", authRequest.nonce)
        oi.a_2.s(uriBuilder, "scope", authRequest.scope)
        oi.a_2.s(uriBuilder, "response_mode", authRequest.responseMode)
        if (authRequest.codeVerifier != null) {
            uriBuilder.appendQueryParameter("code_challenge", authRequest.codeVerifierChallenge).appendQueryParameter("code_challenge_method", authRequest.codeVerifierChallengeMethod)
        }
        oi.a_2.s(uriBuilder, "claims", authRequest.claims)
        oi.a_2.s(uriBuilder, "claims_locales", authRequest.claimsLocales)
        for (entry in authRequest.additionalParameters.entries) {
            uriBuilder.appendQueryParameter(entry.key as String, entry.value as String)
        }
        val authUri = uriBuilder.build()
        // With Custom Tabs support the Custom Tabs intent carries the URL; otherwise a plain VIEW
        // intent does. Either way the intent is pinned to the chosen browser package.
        val browserIntent = if (supportsCustomTabs) {
            buildIntent.intent
        } else {
            Intent("android.intent.action.VIEW")
        }
        browserIntent.setPackage(spec.packageName)
        browserIntent.setData(authUri)

        bm.a_2.b("Using %s as browser for auth, custom tab = %s", browserIntent.getPackage(), supportsCustomTabs.toString())
        // getAuthorizationRequestIntent wraps the request in AuthorizationManagementActivity's start intent
        // This wraps the browser intent in AuthorizationManagementActivity, which receives the
        // redirect. With null complete and cancel intents, the result comes back to that
        // activity's caller.
        val intent3 = authorizationService.getAuthorizationRequestIntent(authRequest, buildIntent)
        // These extras give the management activity the browser intent to launch and the
        // serialised request it reads back when the redirect arrives.
        intent3.putExtra("authIntent", browserIntent)
        intent3.putExtra("authRequest", authRequest.jsonSerializeString())
        intent3.putExtra("authRequestType", "authorization")
        intent3.putExtra("completeIntent", null as Parcelable?)
        intent3.putExtra("cancelIntent", null as Parcelable?)
        return intent3
    }

    /**
     * Turns AppAuth's callback-based discovery fetch into a suspend call. The continuation is
     * handed to qp.w_2, which is passed to fetchFromUrl as its callback.
     */
    suspend fun fetchDiscoveryConfig(discoveryUri: String): yl.n_2 =
        suspendCancellableCoroutine { cont ->
            val uri = Uri.parse(discoveryUri)
            val callback = qp.w_2(cont, 3)
            val connectionBuilder = net.openid.appauth.connectivity.DefaultConnectionBuilder.INSTANCE
            pc.n2_2.D(uri, "openIDConnectDiscoveryUri cannot be null")
            pc.n2_2.D(connectionBuilder, "connectionBuilder must not be null")
            // AppAuth's discovery task fetches uri over connectionBuilder and calls back on callback
            net.openid.appauth.AuthorizationServiceConfiguration.fetchFromUrl(uri, callback, connectionBuilder)
        }

    /**
     * Builds a yl.b_2 from providerResponse with a null yl.f_2 and saves it through
     * authStateManager on the IO dispatcher.
     */
    suspend fun startAuthorization(providerResponse: yl.i_2) {
        withContext(Dispatchers.IO) {
            val authState = yl.b_2(providerResponse, null as yl.f_2?)
            authStateManager.saveAuthState(authState)
        }
    }

    /**
     * Needs a stored Authorized value with an id token. That token is sent to the provider's
     * end-session endpoint along with the logout redirect URI. Each failure is logged and returned
     * as Result.failure instead of being thrown.
     */
    suspend fun logOut(providerUrl: String): Result<Unit> {
        return try {
            // Reads the user info view of the stored state. That is the view that tells Authorized
            // apart, which refreshToken does not need.
            val currentAuthState = authStateManager.loadUserInfo()
            val idToken = (currentAuthState as? Authorized)?.idToken
            if (idToken == null) {
                val exception = IllegalStateException("Cannot log out: auth state is ${currentAuthState::class.simpleName}")
                crashReporter.logWarning("AuthorizationManager: logOut — not in Authorized state", exception)
                return Result.failure(exception)
            }
            val discoveryConfig = fetchDiscoveryConfig(providerUrl)
            val authEndpoint = discoveryConfig.endSessionEndpoint.toString()
            val completeRedirectUri = oAuthConfig.redirectLogOutUri.toString()
            val endSessionResponse = endSessionService.endSession(authEndpoint, idToken, completeRedirectUri)
            if (endSessionResponse.isFailure) {
                // A failed Result that carries no exception still yields a non-null error for the
                // returned failure.
                val error = endSessionResponse.exceptionOrNull() ?: Exception("Logout failed")
                crashReporter.logWarning("AuthorizationManager: logOut endSession failed for providerUrl=$providerUrl", error)
                return Result.failure(error)
            }
            Result.success(Unit)
        } catch (e: Exception) {
            crashReporter.logWarning("AuthorizationManager: logOut failed for providerUrl=$providerUrl", e)
            Result.failure(e)
        }
    }

    /**
     * The result is AuthError when there is no state, no refresh token or an invalid grant,
     * RefreshFailed for other errors, and RefreshSucceeded on success.
     */
    suspend fun refreshToken(): AuthResult {
        // Uses the live state object, since the refresh needs its refresh token and last
        // authorization response, and the same object is updated in place below.
        val authState = authStateManager.getAuthState()
            ?: run {
                val exception = IllegalStateException("AuthState is null")
                crashReporter.logWarning("AuthorizationManager: refreshToken failed — AuthState is null", exception)
                return AuthError(null, "AuthState is null")
            }
        // Without a refresh token no attempt is made
        if (authState.refreshToken.isNullOrEmpty()) {
            val exception = IllegalStateException("No refresh token available")
            crashReporter.logWarning("AuthorizationManager: refreshToken failed — no refresh token", exception)
            return AuthError(null, "No refresh token")
        }

        val additionalParameters = Collections.emptyMap<String, String>()
        if (authState.refreshToken == null) {
            throw IllegalStateException("No refresh token available for refresh request")
        }
        // The token endpoint and client id come from the request behind the last authorization
        // response. A state without one therefore throws here instead of returning AuthError.
        val lastResponse = authState.lastAuthorizationResponse
            ?: throw IllegalStateException("No authorization configuration available for refresh request")
        val lastRequest = lastResponse.request
        val configuration = lastRequest.configuration
        val clientId = lastRequest.clientId
        pc.n2_2.C(clientId, "clientId cannot be null or empty")
        LinkedHashMap<String, String>()
        pc.n2_2.C("refresh_token", "grantType cannot be null or empty")
        if (!TextUtils.isEmpty(null)) {
            throw NullPointerException()
        }
        val refreshTokenValue = authState.refreshToken
        if (refreshTokenValue != null) {
            pc.n2_2.C(refreshTokenValue, "refresh token cannot be empty if defined")
        }
        val checkedParameters = additionalParameters // setAdditionalParameters checks them against TokenRequest's built-in names
        pc.n2_2.D(refreshTokenValue, "refresh token must be specified for grant_type = refresh_token")
        val tokenRequest = net.openid.appauth.TokenRequest.Builder(configuration, clientId).setGrantType("refresh_token").setRefreshToken(refreshTokenValue).setAdditionalParameters(Collections.unmodifiableMap(checkedParameters)).build()

        // Two tries at most. For example, a network error on attempt 1 logs "1/2", waits 1000 ms
        // and retries; a second failure logs "2/2" and ends the loop. An invalid grant ends it
        // after the first try.
        val maxAttempts = 2
        var lastException: Exception? = null

        for (attempt in 0 until maxAttempts) {
            try {
                val refreshed = suspendCancellableCoroutine<yl.b_2> { cont ->
                    authorizationService.performTokenRequest(tokenRequest) { response, ex ->
                        // The state takes the refreshed tokens (or the error) before the caller persists it
                        authState.update(response, ex)
                        // The non-null assertion on ex relies on AppAuth passing an exception
                        // whenever response is null.
                        if (response != null) cont.resume(authState) else cont.resumeWithException(ex!!)
                    }
                }
                // Persist the refreshed state right away
                authStateManager.saveAuthState(refreshed)
                return RefreshSucceeded
            } catch (e: Exception) {
                lastException = e
                val reason = when (e) {
                    is yl.f_2 -> "type=${e.type}, code=${e.code}, error=${e.error}, msg=${e.errorDescription}"
                    else -> "class=${e.javaClass.simpleName}, msg=${e.message}"
                }
                crashReporter.logDebug("AuthorizationManager: refreshToken attempt ${attempt + 1}/$maxAttempts failed — $reason")
                // An invalid grant is not retried
                val isInvalidGrant = e is yl.f_2 && e.code == yl.e_2.INVALID_GRANT.code
                // Breaking out, rather than returning, sends both the last attempt and an invalid
                // grant through the shared logging and mapping below.
                if (isInvalidGrant || attempt == maxAttempts - 1) break
                delay(1000)
            }
        }

        val error = lastException ?: IllegalStateException("Refresh failed with no exception")
        crashReporter.logWarning("AuthorizationManager: refreshToken failed after $maxAttempts attempt(s)", error)

        // Only invalid_grant becomes AuthError, carrying the provider's error code and
        // description. Every other failure, network errors included, becomes RefreshFailed with
        // the exception message.
        return if (error is yl.f_2 && error.code == yl.e_2.INVALID_GRANT.code) {
            AuthError(error.error, error.errorDescription)
        } else {
            RefreshFailed(error.message)
        }
    }

    /**
     * Runs asynchronously on scope: it resets the login flow, then republishes authorizationState
     * from storage. Callers get no completion signal.
     */
    fun restoreSession() {
        scope.launch {
            _state.value = ResetCommand
            updateAuthorizationState()
        }
    }

    /**
     * Starts sign-in off the caller's thread: fetches the provider's settings, stores them and
     * publishes [IntentReady] with the browser intent, or [LoginResultError] on failure, in [state].
     */
    fun authorize() {
        // Each call launches its own task and nothing merges concurrent calls, so two
        // ReauthorizationRequest emissions start two setups. The task receives the whole manager
        // and reads its parts through the getters below.
        scope.launch { app.reader7.ProviderSyncSetupTask(this@AuthorizationManager).run() }
    }

    /** Names the sign-in setup task reads this manager's parts by. */
    val errorReporter get() = crashReporter
    /**
     * Despite its name, authorizationManager returns the provider holder, not this manager.
     */
    val authorizationManager get() = oauthProviderRepository
    val couchDbConfigStore get() = couchDbConfigStorage

    /**
     * Same as buildAuthIntent, with discoveryUrl passed through as the issuer.
     */
    suspend fun buildAuthorizationIntent(discoveryUrl: String): Intent = buildAuthIntent(discoveryUrl)

    /** Puts the login flow back to idle, dropping any intent or error it still holds. */
    fun reset() {
        _state.value = ResetCommand
    }

    /**
     * Exchanges the code in [response] for tokens and stores them (the exchange task, kind 18), then
     * publishes the new authorization state. Failures are thrown as [LoginErrorException].
     */
    suspend fun exchangeAuthorizationCode(response: net.openid.appauth.AuthorizationResponse) {
        @Suppress("UNCHECKED_CAST")
        val exchange = app.reader7.CoroutineTask(response, this, null, 18) as suspend (CoroutineScope) -> Any?
        kotlinx.coroutines.coroutineScope { exchange(this) }
        updateAuthorizationState()
    }

    /**
     * Any stored value other than Authorized, including nothing stored, becomes UnauthorizedState.
     */
    private suspend fun updateAuthorizationState() {
        val stored = authStateManager.loadAuthState()
        authorizationState.value = if (stored is Authorized) AuthorizedState(stored) else UnauthorizedState
    }

    private companion object {
        /**
         * Sent as client_id in every authorization request built here. refreshToken takes its
         * client id from the stored request instead.
         */
        const val CLIENT_ID = "YOUR_OAUTH_CLIENT_ID"
    }
}
