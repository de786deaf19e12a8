/*
 * Holds three two-argument suspend lambdas over a SyncController, chosen by caseIndex. Case 0
 * collects the owner's events into ClassifierAccess and is not meant to finish normally. Case 1
 * produces a LoadState: it returns a stored LoadFailure as is, otherwise it runs prepare and then
 * loadState(false), and it turns any prepare failure into an ExceptionState. Case 2 waits for the
 * readiness signal and then collects the lock's state flow, conflated, into a FlowCollectorLambda.
 * label records which suspending call a resume returns from; cases 1 and 2 each have two such
 * points.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.sync

import app.errors.IllegalStateError
import results.LoadFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer

internal class StateLambda(
    @JvmField val owner: SyncController,
    completion: Continuation<Any?>?,
    @JvmField val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField var label: Int = 0

    /**
     * The first argument is ignored; only the owner and the case are carried into the new
     * instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (caseIndex) {
        0 -> StateLambda(owner, completion as Continuation<Any?>, 0)
        1 -> StateLambda(owner, completion as Continuation<Any?>, 1)
        else -> StateLambda(owner, completion as Continuation<Any?>, 2)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> {
            // This branch only ever ends by suspending or throwing.
            (create(p1, p2 as Continuation<*>) as StateLambda).invokeSuspend(Result.success(Unit))
            COROUTINE_SUSPENDED
        }
        1 -> (create(p1, p2 as Continuation<*>) as StateLambda).invokeSuspend(Result.success(Unit))
        else -> (create(p1, p2 as Continuation<*>) as StateLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val events = owner.events
                        label = 1
                        if (suspend { events.collect(ClassifierAccess) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Getting here means the events collection ended, so the lambda throws
                // IllegalStateError instead of returning a value.
                throw IllegalStateError(0)
            }
            1 -> {
                val h = owner
                val cache = h.cache
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A cache that already holds a LoadFailure short-circuits: that failure is
                        // the result, and neither prepare nor loadState runs.
                        if (cache.currentState is LoadFailure) return cache.currentState
                        // This try catches a prepare that fails synchronously, and the label-1 try
                        // catches one delivered on resume. Both produce ExceptionState with -1, so
                        // callers see the same outcome either way.
                        try {
                            label = 1
                            if (suspend { h.prepare() }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            return ExceptionState(e, -1)
                        }
                    }
                    1 -> try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        return ExceptionState(e, -1)
                    }
                    // Resumed from loadState: its value is returned as the LoadState, and a
                    // failure from it is not converted.
                    2 -> return result.getOrThrow() as LoadState
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached either directly after a synchronous prepare or from a label-1 resume, so
                // loadState(false) runs exactly once after prepare succeeds.
                label = 2
                val state = suspend { h.loadState(false) }.startCoroutineUninterceptedOrReturn(this)
                if (state === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return state as LoadState
            }
            else -> {
                val h = owner
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val readiness = h.readiness
                        label = 1
                        // The state collection must not start before the readiness signal's job
                        // has completed.
                        if (suspend { readiness.signal.join() }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // With CONFLATED buffering a slow collector sees only the newest state, and
                // intermediate values are dropped.
                val updates = h.safeLock.state.buffer(Channel.CONFLATED)
                val collector = FlowCollectorLambda(h, 0)
                // When the collection ends, the lambda re-enters at label 2 and returns Unit, or
                // rethrows the collection's failure.
                label = 2
                if (suspend { updates.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
        }
    }
}
