/*
 * Runs one of several suspend tasks chosen by kind: finishing a login from its redirect Intent
 * (4), reporting network status into a producer scope (16), exchanging an authorization code for
 * tokens (18), and collecting a source flow through a DistinctCollector for the other kinds.
 * invoke copies the lambda through create and runs that copy's first step. Each task is a state
 * machine on label: label is set before every suspending call, and a later invokeSuspend with that
 * call's result re-enters at the next step. first and second carry the two values a task works on,
 * with first taken from the invoke argument for some kinds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.reader7

import android.content.Intent
import android.net.NetworkRequest
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.evderio.reader.app.R
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import oidc.auth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.CodeVerifierUtil
import net.openid.appauth.Preconditions
import net.openid.appauth.TokenRequest
import org.json.JSONException
import org.json.JSONObject
import mo.error

/**
 * A single suspend lambda that runs one of several tasks, chosen by kind. first and second hold
 * the two values each task works on. The kinds that no class of the app starts moved aside, every
 * line kept, to a class of their own in this folder.
 */
internal class CoroutineTask(
    @JvmField var first: Any?,
    @JvmField val second: Any?,
    continuation: Continuation<Any?>?,
    @JvmField val kind: Int,               // discriminator: which task to run
) : SuspendLambda(2, continuation), (Any?, Any?) -> Any? {

    /**
     * Resume point of the state machine: 0 on the first run, set before each suspension; a value a
     * task does not expect throws IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Leaves first null; create fills it from the invoke argument for the kinds that take it from
     * the caller.
     */
    constructor(second: Any?, continuation: Continuation<Any?>?, kind: Int) :
        this(null, second, continuation, kind)

    /**
     * Gives each run its own copy, so label and first of one run never leak into another. Kinds 4
     * and 18 are in 0..21 and not in the list, so they keep first (the Intent, the
     * AuthorizationResponse) from this instance; kind 16 takes the ProducerScope passed to invoke.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The caller's continuation, which the copy carries as its completion.
        val continuation = completion as Continuation<Any?>
        // A kind outside 0..22 becomes kind 23 with first set from the value: for example, kind 30
        // invoked with x gives a task of kind 23 whose first is x.
        return when (kind) {
            // These tasks receive their first value from the caller
            5, 7, 11, 14, 16, 17, 22 ->
                CoroutineTask(second, continuation, kind).also { it.first = value }
            in 0..21 -> CoroutineTask(first, second, continuation, kind)
            else -> CoroutineTask(second, continuation, 23).also { it.first = value }
        }
    }

    /**
     * p2 must be the caller's Continuation; the first step runs at once, on the calling thread.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val task = create(p1, p2 as Continuation<*>) as CoroutineTask
        // For the listed kinds the step's result is passed straight back: Unit when it finished,
        // or COROUTINE_SUSPENDED when it waits.
        return when (kind) {
            in 0..10, 12, in 14..19, 22 -> task.invokeSuspend(Result.success(Unit))
            else -> {
                // These tasks never complete normally
                task.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
        }
    }

    /**
     * result holds the value or failure of the call the task last suspended in; getOrThrow
     * rethrows a failure at the step that resumes.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {

            // Kind 4 parses an AppAuth response or exception from the Intent's extras, then
            // exchanges the code, fetches the account info and marks the first-time tutorial done,
            // putting failures into uiState and events.
            4 -> {
                // May be null, which is handled as an abandoned login.
                val data = first as Intent?
                val notification = second as app.ui3.LoginViewModel
                val events = notification.events
                val errorReporter = notification.errorReporter
                val authManager = notification.authManager
                val uiState = notification.uiState
                // label as it stood on entry; the later steps compare against it to skip what
                // already ran. Resumed with 2, the exchange and the account fetch are skipped,
                // their result is checked, and only the tutorial step runs.
                val resumedAt = label
                // Assigned only on the label-0 path and read only when resumedAt is 0, so a
                // resumed run never reads it.
                lateinit var authResponse: AuthorizationResponse

                when (resumedAt) {
                    0 -> {
                        result.getOrThrow()

                        // No Intent: the cleanup task is launched and the manager reset, and no
                        // failure is shown.
                        if (data == null) {
                            authManager.scope.launch(
                                block = app.reader.tasks.AuthCleanupTask(authManager, null, 16),
                            )
                            authManager.reset()
                            return Unit
                        }

                        // The response sits in the extras as JSON under AppAuth's key; a malformed
                        // value throws IllegalArgumentException out of the task, since the try
                        // below does not cover it.
                        val parsedResponse: AuthorizationResponse? = if (data.hasExtra(
                                "net.openid.appauth.AuthorizationResponse"
                            )
                        ) {
                            try {
                                AuthorizationResponse.jsonDeserialize(
                                    JSONObject(
                                        data.getStringExtra(
                                            "net.openid.appauth.AuthorizationResponse"
                                        )
                                    )
                                )
                            } catch (e: JSONException) {
                                throw IllegalArgumentException(
                                    "Intent contains malformed auth response", e
                                )
                            }
                        } else {
                            null
                        }

                        if (parsedResponse == null) {
                            val authException: AuthorizationException? = if (data.hasExtra(
                                    "net.openid.appauth.AuthorizationException"
                                )
                            ) {
                                try {
                                    val jsonStr = data.getStringExtra(
                                        "net.openid.appauth.AuthorizationException"
                                    )
                                    // Rejects a null or empty string before it reaches the JSON
                                    // parser.
                                    Preconditions.checkNotEmpty(jsonStr, "jsonStr cannot be null or empty")
                                    AuthorizationException.fromJson(JSONObject(jsonStr))
                                } catch (e: JSONException) {
                                    throw IllegalArgumentException(
                                        "Intent contains malformed exception data", e
                                    )
                                }
                            } else {
                                null
                            }

                            // Neither a response nor an exception, or an exception of code 1, ends
                            // like the missing-Intent case: cleanup, reset, no error shown.
                            if (authException == null || authException.code == 1) {
                                authManager.scope.launch(
                                    block = app.reader.tasks.AuthCleanupTask(authManager, null, 16),
                                )
                                authManager.reset()
                                return Unit
                            }

                            // Any other exception is mapped under the OAUTH_FLOW stage, logged,
                            // put into the state as LoginFailed and sent as an event.
                            val loginError = app.login.AuthErrorMapper.map(
                                app.login.AuthStage.OAUTH_FLOW,
                                authException,
                            )
                            logLoginError(errorReporter, loginError)
                            // Retries until compareAndSet succeeds, so fields another writer
                            // changed in the meantime are kept and only state is replaced.
                            while (true) {
                                val current = uiState.value
                                if (uiState.compareAndSet(current, current.copy(state = ih.LoginFailed(loginError)))) break
                            }
                            events.tryEmit(app.ui3.LoginFailedEvent(loginError))
                            return Unit
                        }

                        // The state shows LoginInProgress before the exchange starts.
                        while (true) {
                            val current = uiState.value
                            if (uiState.compareAndSet(current, current.copy(state = ih.LoginInProgress))) break
                        }
                        authResponse = parsedResponse
                    }
                    1, 2, 3 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Failures of any of the three steps, including one rethrown on resume, end in the
                // catches below.
                try {
                    if (resumedAt == 0) {
                        Log.d("DeepLinkFlow", "[Tutorial] exchangeAuthorizationCode \u2192 exchanging token")
                        // Set before starting the call, so its result resumes the task at the
                        // account fetch.
                        label = 1
                        // The block runs with this task as its continuation; when it suspends, the
                        // task returns, and invokeSuspend later runs with the block's result.
                        if (suspend { authManager.exchangeAuthorizationCode(authResponse) }.startCoroutineUninterceptedOrReturn(this) ==
                            COROUTINE_SUSPENDED
                        ) return COROUTINE_SUSPENDED
                    } else {
                        // On resume, checks the result of the step that suspended; a failure goes
                        // to the catches.
                        result.getOrThrow()
                    }

                    if (resumedAt <= 1) {
                        Log.d("DeepLinkFlow", "[Tutorial] token exchange OK \u2192 fetchAccountInfo()")
                        label = 2
                        if (suspend { notification.accountRepository.fetchAccountInfo() }.startCoroutineUninterceptedOrReturn(this) ==
                            COROUTINE_SUSPENDED
                        ) return COROUTINE_SUSPENDED
                    }

                    if (resumedAt <= 2) {
                        Log.d(
                            "DeepLinkFlow",
                            "[Tutorial] fetchAccountInfo OK \u2192 login complete; account state should now flip RootViewModel to NavigateRoot",
                        )
                        // The value handed to setFirstTimeTutorialDone.
                        val loggedIn = mh.LoggedInFlag(true)
                        label = 3
                        val repository = notification.settingsRepository
                        if (suspend { repository.setFirstTimeTutorialDone(loggedIn) }
                                .startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED
                        ) return COROUTINE_SUSPENDED
                    }
                } catch (e: app.login.AuthException) {
                    // AuthException is caught first, so its error is kept as mapped rather than
                    // mapped again.
                    val loginError = e.error
                    logLoginError(errorReporter, loginError)
                    while (true) {
                        val current = uiState.value
                        if (uiState.compareAndSet(current, current.copy(state = ih.LoginFailed(loginError)))) break
                    }
                    events.tryEmit(app.ui3.LoginFailedEvent(loginError))
                } catch (e: Exception) {
                    // Anything else thrown in the three steps is mapped under the FETCH_ACCOUNT
                    // stage.
                    val loginError = app.login.AuthErrorMapper.map(app.login.AuthStage.FETCH_ACCOUNT, e)
                    logLoginError(errorReporter, loginError)
                    while (true) {
                        val current = uiState.value
                        if (uiState.compareAndSet(current, current.copy(state = ih.LoginFailed(loginError)))) break
                    }
                    events.tryEmit(app.ui3.LoginFailedEvent(loginError))
                }
                // Reached after all steps or after a failure was reported; the task never ends by
                // throwing from here.
                return Unit
            }

            // Kind 16 registers a network callback that sends into the producer scope, sends the
            // current status, then waits in awaitClose with a CallbackCleanup built from the
            // observer and that callback.
            16 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val connectivityInfo =
                            second as app.network4.ConnectivityObserver
                        val flowState = first as ProducerScope<Any?>

                        val networkCallback = app.network4.NetworkStatusCallback(
                            connectivityInfo,
                            flowState,
                        )

                        // Registered before the snapshot is sent, so a change during the snapshot
                        // still reaches the channel.
                        connectivityInfo.connectivityManager.registerNetworkCallback(
                            NetworkRequest.Builder()
                                .addCapability(12)
                                .build(),
                            networkCallback,
                        )

                        // Emit the current status before waiting for changes
                        val snapshot = connectivityInfo.currentStatus()
                        // trySend never suspends; a status the channel cannot take is dropped.
                        flowState.trySend(snapshot)
                        val onClose = app.dispatch3.CallbackCleanup(
                            25,
                            connectivityInfo,
                            networkCallback,
                        )
                        // This task no longer refers to the producer scope while it waits.
                        first = null
                        label = 1
                        val flow = app.ui3.ProduceFunctions.awaitClose(
                            flowState,
                            onClose,
                            this,
                        )

                        // Any other return means awaitClose finished without waiting, and the
                        // producer ends.
                        if (flow == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    // Resumed once the wait is over; a failure of it is rethrown.
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Kind 18 builds an authorization-code token request from the response, performs it
            // through the auth service, and saves an AuthState built from both responses.
            18 -> {
                val credentials = second as app.login.AuthManager
                val registrationResponse = first as AuthorizationResponse
                val tokenRequest = registrationResponse.request
                val tokenResult: app.login.TokenResult
                when (label) {
                    0 -> {
                        result.getOrThrow()

                        val additionalParameters = emptyMap<String, String>()
                        Preconditions.checkNotNull(
                            additionalParameters,
                            "additionalExchangeParameters cannot be null",
                        )

                        // Authorization code is required for the authorization-code exchange
                        val code = registrationResponse.authorizationCode
                            ?: throw IllegalStateException(
                                "authorizationCode not available for exchange request"
                            )

                        val config = tokenRequest.configuration
                        val clientId = tokenRequest.clientId

                        Preconditions.checkNotEmpty(
                            clientId,
                            "clientId cannot be null or empty",
                        )
                        LinkedHashMap<String, String>()
                        Preconditions.checkNotEmpty(
                            "authorization_code",
                            "grantType cannot be null or empty",
                        )

                        // A redirect URI that is present must have a scheme; a missing one throws
                        // IllegalStateException further down.
                        val redirectUri = tokenRequest.redirectUri
                        if (redirectUri != null) {
                            Preconditions.checkNotNull(
                                redirectUri.scheme,
                                "redirectUri must have a scheme",
                            )
                        }

                        // Checked only when present; CodeVerifierUtil rejects a malformed
                        // verifier.
                        val codeVerifier = tokenRequest.codeVerifier
                        if (codeVerifier != null) {
                            CodeVerifierUtil.checkCodeVerifier(codeVerifier)
                        }

                        Preconditions.checkNotEmpty(code, "authorization code must not be empty")

                        val parameters = additionalParameters // setAdditionalParameters checks them against TokenRequest's built-in names

                        // An empty nonce becomes null, so the request carries none.
                        var nonce = tokenRequest.nonce
                        if (TextUtils.isEmpty(nonce)) {
                            nonce = null
                        }

                        if (redirectUri == null) {
                            throw IllegalStateException(
                                "no redirect URI specified on token request for code exchange"
                            )
                        }

                        // The exchange request: grant type authorization_code, with the code,
                        // redirect URI, verifier and nonce from the original request.
                        val exchangeRequest = TokenRequest.Builder(config, clientId).setNonce(nonce)
                            .setGrantType("authorization_code").setRedirectUri(redirectUri).setAuthorizationCode(code)
                            .setCodeVerifier(codeVerifier).setAdditionalParameters(Collections.unmodifiableMap(parameters)).build()

                        tokenResult = try {
                            // Set before the callback call, so the delivered token result resumes
                            // the task at step 1.
                            label = 1
                            // Wraps the intercepted continuation; the callback given to
                            // performTokenRequest completes it, and getResult gives
                            // COROUTINE_SUSPENDED until it has a result.
                            val resultSuspendable = wk.CancellableCall(1, intercepted())
                            resultSuspendable.initCancellability()

                            try {
                                credentials
                                    .authService
                                    .performTokenRequest(exchangeRequest, qp.ContinuationCallback(resultSuspendable, 4))
                            } catch (e: Exception) {
                                // A synchronous throw is delivered as the call's failure, so it
                                // takes the same path as a failure reported later.
                                resultSuspendable.resumeWith(Result.failure(e))
                            }

                            val outcome = resultSuspendable.getResult()
                            if (outcome == COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            outcome as app.login.TokenResult
                        } catch (e: Exception) {
                            // Every failure, including a result of the wrong type, leaves as
                            // AuthException mapped under OAUTH_FLOW.
                            throw app.login.AuthException(app.login.AuthErrorMapper.map(app.login.AuthStage.OAUTH_FLOW, e))
                        }
                    }
                    1 -> {
                        // Resumed with what the callback delivered; wrapped the same way as on the
                        // first pass.
                        tokenResult = try {
                            result.getOrThrow() as app.login.TokenResult
                        } catch (e: Exception) {
                            throw app.login.AuthException(app.login.AuthErrorMapper.map(app.login.AuthStage.OAUTH_FLOW, e))
                        }
                    }
                    // Resumed after the AuthState was saved; the task is done.
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Only TokenSuccess goes on; a TokenFailure throws its exception mapped under
                // OAUTH_FLOW, and any other result throws UnreachableStateException.
                if (tokenResult !is app.login.TokenSuccess) {
                    if (tokenResult !is app.login.TokenFailure) {
                        throw a3.UnreachableStateException(0)
                    }
                    throw app.login.AuthException(
                        app.login.AuthErrorMapper.map(app.login.AuthStage.OAUTH_FLOW, tokenResult.exception)
                    )
                }

                val authStateStore = credentials.authStateStore
                val tokenResponse = tokenResult.response
                // The new state takes the authorization response first, then the token response.
                val authState = AuthState()
                authState.update(registrationResponse, null)
                authState.update(tokenResponse, null)
                // Set before saving, so resumption after the save ends at step 2.
                label = 2
                if (suspend { authStateStore.save(authState) }.startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }

            else -> {
                // The other kinds collect the source into a DistinctCollector built from mode 19,
                // a fresh Ref and the downstream collector.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = first as FlowCollector<Any?>
                        // A new Ref per run, shared with the DistinctCollector for this
                        // collection.
                        val collected = Ref.ObjectRef<Any?>()
                        val additionalCollectInfo = collected
                        val indexedFlow = second as app.flow.Source
                        val listener = app.ui.DistinctCollector(
                            19,
                            additionalCollectInfo,
                            collector,
                        )
                        label = 1
                        // Whatever the collect block returns, the task reports itself suspended.
                        suspend { indexedFlow.collect(listener) }.startCoroutineUninterceptedOrReturn(this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        // A resume rethrows a failed collection; a source that ends normally
                        // throws UnreachableStateException.
                        result.getOrThrow()
                        throw a3.UnreachableStateException(0)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
