/*
 * Wraps each OkHttp call so that a 401 reply can trigger a token refresh and one retry. intercept
 * first proceeds the request. Successes pass through, other failures are only logged, and a 401 is
 * routed by the account's auth state. A refresh then runs blocking on the calling thread, and its
 * result picks one of three outcomes: retry with a new bearer token, return the 401 and start
 * sign-out in the background, or return the 401 unchanged. The logger must be a CrashReporter and
 * the repository an AccountService at runtime, since every branch casts them.
 */
package app.auth.logout;

import app.errors.IllegalStateError;

import android.util.Log;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import he.TokenRefreshRejected;
import app.session.refresh.AuthState;
import app.session.refresh.SessionRefresher;
import he.TokenRefreshResult;
import he.TokenRefreshed;
import he.TokenRefreshFailed;

import app.function.ResultCallback;

import app.account4.AccountService;

import reporting.CrashReporter;

import app.logging.Logger;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;

import app.coroutine2.EmptyCoroutineContext;

public abstract class LogoutInterceptor implements Interceptor {
    /**
     * Queried for the current auth state on each 401, cast to AccountService at every use.
     */
    public final SessionRefresher authRepository;
    public final Logger logger;
    /**
     * Turns a TokenRefreshed result into the token string that goes into the retry's Authorization
     * header.
     */
    public final ResultCallback onRefreshed;

    public LogoutInterceptor(SessionRefresher authRepository, Logger logger, ResultCallback onRefreshed) {
        this.authRepository = authRepository;
        this.logger = logger;
        this.onRefreshed = onRefreshed;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request originalRequest = chain.request();
        Response originalResponse;
        try {
            originalResponse = chain.proceed(originalRequest);
        } catch (Throwable error) {
            // Network or chain failures are logged with the request URL and rethrown unchanged, so
            // callers still see the original exception.
            Logger crashReporter = logger;
            String message = "LogoutInterceptor: chain.proceed failed for " + originalRequest.url();
            ((CrashReporter) crashReporter).logWarning(message, error);
            throw error;
        }

        // Any 2xx response skips all handling below and is returned as is.
        if (!originalResponse.isSuccessful()) {
            int code = originalResponse.code();
            if (code == 401) {
                String caller = getClass().getSimpleName();
                // The state ordinal picks the branch: 0 and 1 only log and fall through to the
                // refresh, 2 returns the 401 without refreshing, and any other ordinal throws
                // IllegalStateError.
                AuthState state = ((AccountService) authRepository).getState();
                switch (state.ordinal()) {
                    case 0: {
                        Log.d("TokenRefresh", "[" + caller + "] 401 for " + originalRequest.url() + "; attempting refresh");
                        Logger crashReporter = logger;
                        String message = "LogoutInterceptor: 401 for " + originalRequest.url() + "; attempting refresh in " + caller;
                        ((CrashReporter) crashReporter).logDebug(message);
                        break;
                    }
                    case 1: {
                        Log.d("TokenRefresh", "[" + caller + "] 401 for " + originalRequest.url() + "; awaiting ongoing refresh");
                        Logger crashReporter = logger;
                        String message = "LogoutInterceptor: 401 for " + originalRequest.url() + "; awaiting ongoing refresh in " + caller;
                        ((CrashReporter) crashReporter).logDebug(message);
                        break;
                    }
                    case 2: {
                        Log.d("TokenRefresh", "[" + caller + "] already signed out; skipping");
                        Logger crashReporter = logger;
                        String message = "LogoutInterceptor: already signed out; skipping in " + caller;
                        ((CrashReporter) crashReporter).logDebug(message);
                        return originalResponse;
                    }
                    default:
                        throw new IllegalStateError(0);
                }

                TokenRefreshResult refreshResult;
                try {
                    // Blocks this OkHttp thread until the suspend action built with argument 0
                    // finishes, and takes its value as the TokenRefreshResult that drives the
                    // branches below.
                    refreshResult = (TokenRefreshResult) BuildersKt.runBlocking(
                            EmptyCoroutineContext.INSTANCE, (kotlin.jvm.functions.Function2) new CollectionSuspendAction(this, 0)
                    );
                } catch (InterruptedException e) {
                    // Interruption is rethrown as InterruptedIOException so it fits the
                    // IOException that intercept declares.
                    throw new java.io.InterruptedIOException();
                }

                if (refreshResult instanceof TokenRefreshed) {
                    Log.d("TokenRefresh", "[" + caller + "] refresh OK, retrying " + originalRequest.url());
                    // The 401 response is closed before the retry because only the new response is
                    // returned on this path.
                    originalResponse.close();
                    String newToken = (String) onRefreshed.invoke(refreshResult);
                    Request.Builder newRequestBuilder = originalRequest.newBuilder();
                    // header replaces any Authorization value copied from the original request
                    // rather than adding a second one.
                    newRequestBuilder.header("Authorization", "Bearer " + newToken);
                    Request newRequest = newRequestBuilder.build();
                    Response newResponse;
                    try {
                        // Only one retry is made; a failing retry, even another 401, is logged and
                        // returned without a second refresh.
                        newResponse = chain.proceed(newRequest);
                    } catch (Throwable error) {
                        Logger crashReporter = logger;
                        String message = "LogoutInterceptor: chain.proceed retry failed for " + newRequest.url();
                        ((CrashReporter) crashReporter).logWarning(message, error);
                        throw error;
                    }

                    if (!newResponse.isSuccessful()) {
                        Log.w("TokenRefresh", "[" + caller + "] retry returned " + newResponse.code() + " for " + originalRequest.url());
                        Logger crashReporter = logger;
                        String message = "LogoutInterceptor: retry returned " + newResponse.code() + " for " + originalRequest.url() + " in " + caller;
                        ((CrashReporter) crashReporter).logDebug(message);
                    }
                    return newResponse;
                } else if (refreshResult instanceof TokenRefreshRejected) {
                    Log.w("TokenRefresh", "[" + caller + "] refresh failed: AUTH_ERROR — " + ((TokenRefreshRejected) refreshResult).getReason());
                    Logger crashReporter = logger;
                    String message = "LogoutInterceptor: auth error; signing out in " + caller;
                    ((CrashReporter) crashReporter).logDebug(message);
                    // Sign-out is skipped when the state is already SIGNED_OUT; otherwise the
                    // action built with argument 1 is launched on GlobalScope and the 401 is
                    // returned without waiting for it.
                    AuthState currentState = ((AccountService) authRepository).getState();
                    if (!(currentState == AuthState.SIGNED_OUT)) {
                        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new CollectionSuspendAction(this, 1));
                    }
                    return originalResponse;
                } else if (refreshResult instanceof TokenRefreshFailed) {
                    Log.w("TokenRefresh", "[" + caller + "] refresh failed: TRANSIENT — " + ((TokenRefreshFailed) refreshResult).getReason());
                    Logger crashReporter = logger;
                    String message = "LogoutInterceptor: transient error; not signing out in " + caller;
                    ((CrashReporter) crashReporter).logDebug(message);
                    // A transient failure leaves the session as it is, and the caller gets the
                    // original 401.
                    return originalResponse;
                }
                // Reached only for a TokenRefreshResult that is none of the three handled types.
                throw new IllegalStateError(0);
            } else {
                // Non-401 failures such as a 500 are logged and then returned unchanged at the
                // end.
                Logger crashReporter = logger;
                String message = "LogoutInterceptor: non-success " + code + " for " + originalRequest.url();
                ((CrashReporter) crashReporter).logDebug(message);
            }
        }
        return originalResponse;
    }
}
