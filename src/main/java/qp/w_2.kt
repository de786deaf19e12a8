/*
 * Bridges AppAuth's callback for a discovery-configuration fetch into a suspended coroutine. The
 * callback's result resumes the waiting continuation with the configuration, or fails it with the
 * fetch's error.
 */
package qp

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration

/** Resumes [continuation] with the fetched discovery configuration, or with the fetch's failure. */
class w_2(
    private val continuation: CancellableContinuation<AuthorizationServiceConfiguration>,
    private val kind: Int,
) : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
    override fun onFetchConfigurationCompleted(
        serviceConfiguration: AuthorizationServiceConfiguration?,
        ex: AuthorizationException?,
    ) {
        if (serviceConfiguration != null) {
            continuation.resume(serviceConfiguration)
        } else {
            // If the fetch reports neither a configuration nor an error, the continuation is still
            // failed, with an IllegalStateException, so the caller is not left waiting.
            continuation.resumeWithException(ex ?: IllegalStateException("No discovery configuration"))
        }
    }
}
