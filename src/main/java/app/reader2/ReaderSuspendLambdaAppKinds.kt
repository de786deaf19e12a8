/*
 * Runs several suspend bodies through one class, with caseIndex choosing the body and label
 * recording where a suspended body resumes. A call goes through invoke, which uses create to build
 * a fresh copy holding the captured values and then runs that copy's invokeSuspend. Each body
 * throws on a failed result, sets label before a suspending call, and returns COROUTINE_SUSPENDED
 * when that call suspends. invokeSuspend handles kind 1 (a trigger and state check), kind 18
 * (emitting a UI event) and kind 19 (one step of a license validation state machine, which
 * dispatches the next event or starts a ContentSource step).
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.reader2

import readerevents.UiEvent
import app.database2.VolumeKeyViewModel
import app.license.FetchStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import bk.SuspendLambda
import z1.a
import kotlinx.coroutines.flow.update
import org.readium.r2.shared.util.Instant
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.h

// Bodies of several suspend lambdas in one class; caseIndex selects the body that runs. This copy keeps
// the kinds the app builds; the first commit's ReaderSuspendLambda.kt, with every kind, is skipped by
// the build (split-out.txt).
class ReaderSuspendLambda : SuspendLambda, (Any?, Continuation<Unit>) -> Any? {
    /**
     * The resume point of a body: 0 on the first run, then the value set just before the call that
     * suspended. Any value a body does not expect throws IllegalStateException.
     */
    var label: Int = 0

    /**
     * Fixed at construction, and read by both create and invokeSuspend. invokeSuspend throws
     * IllegalArgumentException for any kind other than 1, 18 and 19.
     */
    val caseIndex: Int

    /**
     * Mutable because create sets it from the call's argument after construction for kinds 4, 8,
     * 14, 24 and 27.
     */
    var firstArg: Any? = null

    val secondArg: Any?

    constructor(firstArg: Any?, secondArg: Any?, continuation: Continuation<Any?>?, caseIndex: Int) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Leaves firstArg null, for kinds that either take it from the call's argument or do not read
     * it.
     */
    constructor(secondArg: Any?, continuation: Continuation<Any?>?, caseIndex: Int) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.secondArg = secondArg
    }

    /**
     * Each call gets a new instance, so label starts at 0 and the copy resumes the caller's
     * completion. For example, kind 8 called with value v gives a copy whose firstArg is v. Kinds
     * 3 and 9 keep neither firstArg nor value. Kinds in no list, such as 23, become kind 29.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (caseIndex) {
            3, 9 -> ReaderSuspendLambda(secondArg, continuation, caseIndex)
            4, 8, 14, 24, 27 -> {
                val lambda = ReaderSuspendLambda(secondArg, continuation, caseIndex)
                lambda.firstArg = value
                lambda
            }
            0, 1, 2, 5, 6, 7, 10, 11, 12, 13, 15, 16, 17, 18, 19, 20, 21, 22, 25, 26 ->
                ReaderSuspendLambda(firstArg, secondArg, continuation, caseIndex)
            else -> ReaderSuspendLambda(firstArg, secondArg, continuation, 29)
        } as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? {
        if (caseIndex == 2) {
            // The collection in this body never returns normally, so the caller always sees a suspension.
            (create(p1, p2) as ReaderSuspendLambda).invokeSuspend(Result.success(Unit))
            return COROUTINE_SUSPENDED
        }
        // Returns the body's own result: either COROUTINE_SUSPENDED or Unit.
        return (create(p1, p2) as ReaderSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            1 -> {
                // For kind 1, firstArg is the trigger and secondArg the state it acts on.
                val trigger = firstArg as z1.y_2
                val state = secondArg as f1.y6_2
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Only when trigger.a() holds is state.c called with PreventUserInput. If
                        // that call suspends, the body returns and later resumes in branch 1.
                        if ((trigger as z1.z_2).a()) {
                            this.label = 1
                            if (state.c(b0.y0_2.PreventUserInput, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                // This runs after state.c finishes or is skipped, and it reads the trigger again.
                // A trigger that turned false while state.c was suspended therefore still leads to
                // state.a() when state.b() holds.
                if (state.b() && !(trigger as z1.z_2).a()) {
                    state.a()
                }
                return Unit
            }
            18 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Sends the event into the observer's shared events. The body suspends
                        // when emit suspends and returns Unit once emit ends.
                        val observer = (firstArg as VolumeKeyViewModel).volumeObserver
                        val event = secondArg as UiEvent
                        this.label = 1
                        if (suspendCall(this) { observer.events.emit(event) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return Unit
            }
            19 -> {
                // For kind 19, firstArg is the current license state and secondArg the
                // ContentSource that receives the dispatched events.
                val validation = secondArg as app.license.ContentSource
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val state = firstArg as app.license.LicenseState
                        if (state is app.license.ItemLookup) {
                            app.license.ContentSource.notifyObservers(validation, null, null)
                        } else if (state is app.license.ValidateLicense) {
                            val bytes = state.data
                            val document = nn.d_2(bytes)
                            // A document whose encryption profile differs from the basic-profile URI is rejected
                            // by throwing, unless validation.h is set.
                            if (!validation.h && document.encryption.profile != "http://readium.org/lcp/basic-profile") {
                                throw jn.o1_2(jn.n0_2.INSTANCE)
                            }
                            // The validated document is handed to onLicenseValidated before
                            // ValidatedLicense is dispatched.
                            validation.onLicenseValidated(document)
                            validation.dispatch(app.license.ValidatedLicense(document))
                        } else if (state is app.license.FetchStatus) {
                            val document = state.license
                            // Labels 1 to 5 mark the five ContentSource steps. On resume, nothing
                            // follows a step in this body beyond the failure check.
                            this.label = 1
                            if (suspendCall(this) { app.license.ContentSource.firstStep(validation, document) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else if (state is app.license.ValidateStatus) {
                            val bytes = state.data
                            val status = app.license.StatusDocument(bytes)
                            validation.dispatch(app.license.ValidatedStatus(status))
                        } else if (state is app.license.FetchLicense) {
                            val status = state.status
                            this.label = 2
                            if (suspendCall(this) { app.license.ContentSource.secondStep(validation, status) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else if (state is app.license.CheckLicenseStatus) {
                            val document = state.license
                            val status = state.status
                            val statusChecked = state.statusDocumentTakesPrecedence
                            // A missing start or end counts as now. For example, a null end with a
                            // start of yesterday leaves inPeriod true. A start of tomorrow makes
                            // inPeriod false.
                            val now = Instant(kotlinx.datetime.Clock.System.now())
                            val rights = document.rights
                            val start = rights.start ?: now
                            val end = rights.end ?: now
                            val inPeriod = start <= now && now <= end
                            // Null is in the list, so either a missing status document or a null
                            // status counts as acceptable.
                            val activeOrReady = listOf(null, app.license.StatusDocument.Status.Active, app.license.StatusDocument.Status.Ready)
                                .contains(if (status != null) status.status else null)
                            var error: jn.t0_2? = null
                            // An error is produced only when the date falls outside the rights
                            // period, or when the status was checked and is not acceptable.
                            // Otherwise the checked event carries null.
                            if (!inPeriod || statusChecked && !activeOrReady) {
                                if (status != null) {
                                    val updated: Instant? = status.statusUpdated
                                    // Branches on the ordinal of the status document's status.
                                    error = when (status.status.ordinal) {
                                        // Ordinals 0, 1 and 5 choose the same way as the no-status
                                        // case. A start after now gives q0_2(start); otherwise the
                                        // result is p0_2(end).
                                        0, 1 -> if (start > now) jn.q0_2(start) else jn.p0_2(end)
                                        2 -> {
                                            val registrations = ArrayList<Any?>()
                                            for (event in status.events) {
                                                // Only events whose type equals "register" are counted.
                                                // The count and the update time go into the error.
                                                if (event.type == "register") {
                                                    registrations.add(event)
                                                }
                                            }
                                            // For example, three events of which two have type
                                            // register give s0_2(updated, 2).
                                            jn.s0_2(updated, registrations.size)
                                        }
                                        3 -> jn.r0_2(updated)
                                        4 -> jn.o0_2(updated)
                                        5 -> if (start > now) jn.q0_2(start) else jn.p0_2(end)
                                        else -> throw a3.e_2(0)
                                    }
                                } else {
                                    // Without a status document, only the rights period decides
                                    // which error is produced.
                                    error = if (start > now) jn.q0_2(start) else jn.p0_2(end)
                                }
                            }
                            // The checked event is dispatched in every case, with a null error
                            // when the license is in its period and its status is acceptable.
                            validation.dispatch(app.license.ChunkEntry(error))
                        } else if (state is app.license.RetrievePassphrase) {
                            val document = state.license
                            this.label = 3
                            if (suspendCall(this) { app.license.ContentSource.fourthStep(validation, document) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else if (state is app.license.ValidateIntegrity) {
                            val document = state.license
                            val passphrase = state.passphrase
                            this.label = 4
                            if (suspendCall(this) { app.license.ContentSource.fifthStep(validation, document, passphrase) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else if (state is app.license.RegisterDevice) {
                            val document = state.documents.license
                            val status = state.link
                            this.label = 5
                            if (suspendCall(this) { app.license.ContentSource.thirdStep(validation, document, status) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else if (state is app.license.Valid) {
                            // Valid passes its documents to observers and FailureState passes its
                            // error. ItemLookup and Cancelled both pass null for each.
                            app.license.ContentSource.notifyObservers(validation, state.documents, null)
                        } else if (state is app.license.FailureState) {
                            app.license.ContentSource.notifyObservers(validation, null, state.error)
                        } else {
                            // Any state not matched above must be Cancelled. Anything else
                            // throws a3.e_2(0).
                            if (state != app.license.Cancelled) {
                                throw a3.e_2(0)
                            }
                            app.license.ContentSource.notifyObservers(validation, null, null)
                        }
                    }
                    // Resuming after any of the five steps only rethrows a failed result before
                    // returning Unit.
                    1, 2, 3, 4, 5 -> result.throwOnFailure()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return Unit
            }
            else -> throw IllegalArgumentException("No suspend lambda of kind $caseIndex")
        }
    }
}
