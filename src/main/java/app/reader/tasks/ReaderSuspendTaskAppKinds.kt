package app.reader.tasks

import a3.IllegalStateError
import app.sync.MultiCollector
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import bk.SuspendLambda
import com.telnetro.readingsystem.formatadapter.wpaudiobook.WpAudioPublicationLoadConfig
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import mh.TutorialStatus
import app.ui3.ResultChecks
import app.ui3.SharedStateViewModel
import app.audio.AudioTimelineLoader
import app.login.AuthorizationManager
import app.login.ReauthorizationRequest

/**
 * One suspend lambda serves many bodies. caseIndex picks the body, and captured is cast to the
 * type that body needs. The cases that no class launches moved aside, every line kept, to a
 * class of their own in this folder; any caseIndex not listed takes the last branch.
 */
class ReaderSuspendTask(
    @JvmField val captured: Any?,
    completion: Continuation<Any?>?,
    @JvmField val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * label is the resume point. It is 0 on first entry and 1 to 5 after a suspension, and any
     * other value throws in every body.
     */
    @JvmField
    var label: Int = 0

    companion object {
        /** Case 13 for a loaded audio publication's configuration: starts its licensed reading session. */
        suspend fun run(config: WpAudioPublicationLoadConfig) {
            @Suppress("UNCHECKED_CAST")
            (ReaderSuspendTask(config, null, 13) as suspend (Any?) -> Any?).invoke(null)
        }
    }

    /**
     * This constructor differs only in argument order and builds the same state.
     */
    constructor(
        completion: Continuation<Any?>?,
        captured: Any?,
        caseIndex: Int,
    ) : this(captured, completion, caseIndex)

    /**
     * The fresh instance keeps captured and caseIndex but starts at label 0. The value argument is
     * not used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ReaderSuspendTask(captured, completion as Continuation<Any?>, caseIndex) as Continuation<Unit>
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Each invoke runs on a new instance, so label state is never shared between calls.
        val task = create(p1, p2 as Continuation<*>) as ReaderSuspendTask
        if (caseIndex == 4) {
            // The collection started by case 4 never completes normally, so suspension is always reported.
            task.invokeSuspend(Result.success(Unit))
            return COROUTINE_SUSPENDED
        }
        return task.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The bodies read the result as a continuation body compiled from Java does: the value
        // itself, or the failure that throwOnFailure rethrows.
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        val `$result`: Any? = result.value
        when (caseIndex) {
            3 -> {
                var outcome = `$result`
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val resource = (captured as app.reader7.ChunkDataSource).source
                    label = 1
                    // outcome is either COROUTINE_SUSPENDED or the fetched value. After a resume,
                    // $result carries the value instead.
                    outcome = suspend { resource.fetch() }.startCoroutineUninterceptedOrReturn(this)
                }
                return outcome
            }

            4 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(`$result`)
                        val viewModel = captured as SharedStateViewModel
                        val sharedState = viewModel.sharedState
                        val collector = MultiCollector(viewModel, 5)
                        label = 1
                        // The return value of collect is ignored. This body always reports
                        // suspension, matching the special case in invoke.
                        @Suppress("UNCHECKED_CAST")
                        suspend { sharedState.a.collect(collector as FlowCollector<Any?>) }.startCoroutineUninterceptedOrReturn(this)
                        return COROUTINE_SUSPENDED
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(`$result`)
                        // A resume with label 1 means the collection ended. This case does not
                        // expect that, so it throws.
                        throw IllegalStateError(0)
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            6 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(`$result`)
                } else {
                    ResultChecks.throwOnFailure(`$result`)
                    val repository = (captured as app.ui3.TutorialViewModel).tutorialRepository
                    val status = TutorialStatus(true)
                    label = 1
                    // The reader tutorial status is written through the repository.
                    val outcome = suspend { repository.setReaderTutorialDone(status) }
                        .startCoroutineUninterceptedOrReturn(this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            13 -> {
                val loadConfig = captured as WpAudioPublicationLoadConfig
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(`$result`)
                } else {
                    ResultChecks.throwOnFailure(`$result`)
                    val licenseManager = AudioTimelineLoader.appContext?.let { licensing.getLicenseManager(it) }
                    // Without a license manager the session is not prepared and the body
                    // completes.
                    if (licenseManager != null) {
                        val readingSessionOptions = loadConfig.readingSessionOptions
                        val hashSignature = loadConfig.hashSignature
                        label = 1
                        val outcome = suspend { licenseManager.startSession(readingSessionOptions, hashSignature) }
                            .startCoroutineUninterceptedOrReturn(this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                return Unit
            }

            16 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(`$result`)
                } else {
                    ResultChecks.throwOnFailure(`$result`)
                    val events = (captured as AuthorizationManager).events
                    val request = ReauthorizationRequest
                    label = 1
                    // The request is handed over without suspending. label is set, but no resume
                    // is expected.
                    events.tryEmit(request)
                }
                return Unit
            }

            else -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(`$result`)
                } else {
                    ResultChecks.throwOnFailure(`$result`)
                    // Any caseIndex not listed above lands here and treats captured as a flow to
                    // collect.
                    val flow = captured as zk.h_2
                    label = 1
                    if (suspend { flow.collect() }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }
}
