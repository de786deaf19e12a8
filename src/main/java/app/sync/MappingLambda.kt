/*
 * Bundles five two-argument suspend mappers that never suspend. Each reads the argument that
 * create stored in result and returns a plain value computed from it. Cases 0 and 2 are
 * predicates: the value is not a LoadFailure, or the recomposer state is ShutDown. Case 4 is true
 * for any sharing command other than START. Case 1 converts an OauthProviderInfoResponse into an
 * OauthProviderInfo wrapped in a successful Result, and case 3 casts its input to
 * AccountInfoResponse.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.sync

import androidx.compose.runtime.Recomposer
import app.oauth2.OauthProviderInfo
import results.LoadFailure
import app.oauth2.SyncGatewayInfo
import com.evderio.reader.account_data.model.AccountInfoResponse
import com.evderio.reader.oauth_provider_data.model.OauthProviderInfoResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.SharingCommand

internal class MappingLambda(
    arity: Int,
    @JvmField val caseIndex: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {

    @JvmField var result: Any? = null

    /**
     * Every spawned instance has arity 2, whatever arity the template was built with.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val m = MappingLambda(2, caseIndex, completion as Continuation<Any?>)
        m.result = value
        return m
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> (create(p1, p2 as Continuation<*>) as MappingLambda).invokeSuspend(Result.success(Unit))
        1 -> (create(p1, p2 as Continuation<*>) as MappingLambda).invokeSuspend(Result.success(Unit))
        2 -> (create(p1, p2 as Continuation<*>) as MappingLambda).invokeSuspend(Result.success(Unit))
        3 -> (create(p1, p2 as Continuation<*>) as MappingLambda).invokeSuspend(Result.success(Unit))
        else -> (create(p1, p2 as Continuation<*>) as MappingLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // With no suspension point there is no label, and a failed incoming result is rethrown
        // before any mapping.
        result.getOrThrow()
        return when (caseIndex) {
            0 -> this.result !is LoadFailure
            1 -> {
                val g = this.result as OauthProviderInfoResponse
                // The nested gateway response supplies the two endpoints of SyncGatewayInfo; the
                // other fields are copied across in constructor order.
                val d = g.syncGatewayResponse
                OauthProviderInfo(
                    g.id, g.name, g.openIdConfiguration, SyncGatewayInfo(d.userEndPoint, d.publicationEndPoint),
                    g.libraryEndpoint, g.supportUrl, g.termsUrl, g.accountDeletionUrl,
                ).let {
                    // Callers receive a Result rather than the bare OauthProviderInfo.
                    Result.success(it)
                }
            }
            2 -> this.result == Recomposer.State.ShutDown
            // Any other input type throws ClassCastException instead of being mapped.
            3 -> this.result as AccountInfoResponse
            else -> this.result != SharingCommand.START
        }
    }
}
