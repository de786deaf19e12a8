/*
 * Packs six single-argument suspend lambdas into one class, selected by caseIndex. Each lambda
 * works on the captured input, cast to a type specific to its case. Cases 0 and the last case hand
 * this continuation to a callback object. Case 1 fetches provider info from the token repository's
 * OAuth API, and case 2 parks until a BackgroundSyncTask resumes the continuation it stores. Case
 * 3 lists a publication's ListingService entries, and case 4 runs a ReaderSuspendLambda on
 * Dispatchers.IO. Cases 0, 1, 4 and the last return the suspending call's outcome directly, so
 * COROUTINE_SUSPENDED passes straight to the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.sync

import app.download.sync.ReaderActionCoroutine
import app.oauth.TokenRepository
import app.publication.PublicationRepository
import app.reader2.BackgroundSyncTask
import app.reader2.ReaderSuspendLambda
import io.ListingService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MODE_CANCELLABLE
import kotlinx.coroutines.withContext
import org.readium.r2.shared.publication.Publication

/**
 * Every instance spawned by create shares input and caseIndex; only label belongs to each
 * instance.
 */
internal class DispatchLambda(
    @JvmField val input: Any?,
    completion: Continuation<Any?>?,
    @JvmField val caseIndex: Int,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {

    @JvmField var label: Int = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        DispatchLambda(input, completion as Continuation<Any?>, caseIndex)

    /**
     * The single argument is the completion continuation; the lambda has no value parameter of its
     * own.
     */
    override fun invoke(p1: Any?): Any? = (create(p1 as Continuation<*>) as DispatchLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            // The callback receives this object as its continuation. Whatever it returns,
            // including COROUTINE_SUSPENDED, becomes this lambda's result, and a later resume
            // returns the resumed value at label 1.
            0 -> return when (label) {
                0 -> {
                    result.getOrThrow()
                    label = 1
                    (input as DocumentErrorCallback).invoke(this)
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            1 -> return when (label) {
                0 -> {
                    result.getOrThrow()
                    val api = (input as TokenRepository).oauthProviderApi
                    label = 1
                    // The provider info, or COROUTINE_SUSPENDED, is returned as is; on resume,
                    // label 1 returns the value delivered by the API call.
                    suspend { api.getProviderInfo() }.startCoroutineUninterceptedOrReturn(this)
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            2 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flag = input as BackgroundSyncTask
                        label = 1
                        // The continuation wraps the intercepted form of this coroutine, so a
                        // resume goes back through its dispatcher. initCancellability runs before
                        // the continuation is handed out.
                        val continuation = CancellableContinuationImpl<Unit>(intercepted(), MODE_CANCELLABLE)
                        continuation.initCancellability()
                        // Raises the request flag and publishes the continuation. The lambda then
                        // waits until something resumes flag.continuation, after which it
                        // re-enters at label 1 and returns Unit.
                        flag.activation.requested.value = true
                        flag.continuation = continuation
                        // getResult yields COROUTINE_SUSPENDED unless the continuation was already
                        // completed in between; in that case execution continues at once to return
                        // Unit.
                        if (continuation.getResult() === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            3 -> {
                val listed: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A publication without a ListingService yields an empty list without
                        // suspending.
                        val service = (input as Publication).findService(ListingService::class)
                            ?: return emptyList<Any?>()
                        label = 1
                        // The listing may complete synchronously. In that case listed holds the
                        // list directly and the label-1 path is skipped.
                        listed = suspend { service.list() }.startCoroutineUninterceptedOrReturn(this)
                        if (listed === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> listed = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null list from the service also becomes an empty list, so neither path returns
                // null.
                return (listed as List<*>?) ?: emptyList<Any?>()
            }
            4 -> return when (label) {
                0 -> {
                    result.getOrThrow()
                    val block = ReaderSuspendLambda(input as PublicationRepository, null, 4)
                    label = 1
                    suspend {
                        // The reader block runs on the IO dispatcher. withContext resumes this
                        // lambda on its original context with the block's value.
                        withContext(Dispatchers.IO, block as suspend CoroutineScope.() -> Any?)
                    }.startCoroutineUninterceptedOrReturn(this)
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            else -> return when (label) {
                0 -> {
                    result.getOrThrow()
                    label = 1
                    (input as ReaderActionCoroutine).invoke(this)
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}
