/*
 * Implements two suspend lambdas of two arguments in one continuation class and picks the body by
 * caseIndex. Case 0 runs inside a producer: it launches a lazy StateLambda job in the producer's
 * scope, then collects the owner's dataFlow into the producer's channel through a
 * ChannelCollector. onStart starts the job through JobStartLambda, and onCompletion hands it to
 * JobCancelLambda. Case 1 takes a SyncMessage and passes it to the owner's handleMessage. Both
 * cases use label as the resume point: 0 on first entry, 1 after their single suspending call, and
 * any other value is rejected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.sync

import app.jobs.JobStartLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * create keeps caseIndex 0 as it is and maps every other value to 1, so a template built with any
 * non-zero index spawns case-1 instances.
 */
internal class CollectLambda(
    @JvmField val owner: SyncController,
    completion: Continuation<Any?>?,
    @JvmField val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Set to 1 just before the suspending call, so a later resume lands in the branch that only
     * rethrows a failure and returns Unit.
     */
    @JvmField var label: Int = 0
    /**
     * The first lambda argument, stored by create: a ProducerScope in case 0 and a SyncMessage in
     * case 1.
     */
    @JvmField var value: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (caseIndex) {
        0 -> CollectLambda(owner, completion as Continuation<Any?>, 0).also { it.value = value }
        else -> CollectLambda(owner, completion as Continuation<Any?>, 1).also { it.value = value }
    }

    /**
     * Each call builds a fresh instance through create, so concurrent invocations never share
     * label or value, and starts it with a Unit success.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> (create(p1, p2 as Continuation<*>) as CollectLambda).invokeSuspend(Result.success(Unit))
        else -> (create(p1, p2 as Continuation<*>) as CollectLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val h = value as ProducerScope<Any?>
                        val controller = owner
                        // The job is started and cancelled together with the collection below.
                        val job = h.launch(
                            start = CoroutineStart.LAZY,
                            block = StateLambda(controller, null, 0) as suspend CoroutineScope.() -> Unit,
                        )
                        // The flow is wrapped in two layers: onStart runs before the first
                        // upstream element, and onCompletion runs when collection ends normally,
                        // fails or is cancelled.
                        val source = controller.dataFlow
                        val started = source.onStart(JobStartLambda(job, null, 1) as suspend FlowCollector<Any?>.() -> Unit)
                        val tracked = started.onCompletion(
                            JobCancelLambda(job, null, 0) as suspend FlowCollector<Any?>.(Throwable?) -> Unit
                        )
                        val collector = ChannelCollector(h, 0)
                        label = 1
                        // If collect finishes without suspending, control falls through to return
                        // Unit. Otherwise the end of the collection resumes this object at label
                        // 1.
                        if (suspend { tracked.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val message = value as SyncMessage
                        val controller = owner
                        label = 1
                        // A failure thrown by handleMessage reaches the caller directly if it
                        // happens before suspending, and through result.getOrThrow at label 1
                        // otherwise.
                        if (suspend { controller.handleMessage(message) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
        return Unit
    }
}
