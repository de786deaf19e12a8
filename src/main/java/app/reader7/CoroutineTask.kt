/*
 * Runs one of twenty-four coroutine bodies behind a single suspend-lambda type, with the body
 * chosen by the integer kind and working on two untyped inputs. first is mutable because some
 * bodies overwrite or clear it while suspended; second never changes. A caller invokes the task
 * with a value and a continuation, and create builds a fresh copy, seeding first from that value
 * for some kinds. invokeSuspend then runs the chosen body as a state machine: label records where
 * to resume, a body sets it before calling a suspending function and returns COROUTINE_SUSPENDED
 * when that call suspends, and on re-entry getOrThrow unwraps the awaited outcome. The bodies
 * update UI state, run login and token exchange, read HTTP data, build image requests, track popup
 * position, blink a cursor and forward flows; kinds 10 and 20 hand part of their work to
 * fetchBytes and blinkCursor.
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
 * One object type serves many unrelated bodies. The arity 2 given to SuspendLambda matches the
 * two-argument invoke. first and second are cast inside each branch to whatever that kind expects,
 * so a wrong pairing of kind and inputs only fails at the cast, with a ClassCastException.
 */
internal class CoroutineTask(
    @JvmField var first: Any?,
    @JvmField val second: Any?,
    continuation: Continuation<Any?>?,
    @JvmField val kind: Int,               // discriminator: which task to run
) : SuspendLambda(2, continuation), (Any?, Any?) -> Any? {

    /**
     * Resume point of the state machine. It is 0 on first entry and is set to the next step just
     * before a suspending call. A value that a branch does not handle reaches that branch's
     * IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Leaves first null. create uses this form for the kinds whose first input arrives with each
     * invocation, and assigns first right after construction.
     */
    constructor(second: Any?, continuation: Continuation<Any?>?, kind: Int) :
        this(null, second, continuation, kind)

    /**
     * Returns a fresh task for each invocation, so label and first start clean. Kinds 5, 7, 11,
     * 14, 16, 17 and 22 take first from value. The other kinds up to 21 copy both stored inputs
     * and ignore value. Any kind above 21 except 22 becomes kind 23 with first taken from value;
     * for example, a kind 23 task builds another kind 23 task whose first is the collector passed
     * in.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            // These tasks receive their first value from the caller
            5, 7, 11, 14, 16, 17, 22 ->
                CoroutineTask(second, continuation, kind).also { it.first = value }
            in 0..21 -> CoroutineTask(first, second, continuation, kind)
            else -> CoroutineTask(second, continuation, 23).also { it.first = value }
        }
    }

    /**
     * Entry point when the task is started as a two-argument lambda. p2 must be the completion
     * continuation, and p1 is kept only for the kinds that create seeds from value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val task = create(p1, p2 as Continuation<*>) as CoroutineTask
        return when (kind) {
            in 0..10, 12, in 14..19, 22 -> task.invokeSuspend(Result.success(Unit))
            else -> {
                // These tasks never complete normally
                task.invokeSuspend(Result.success(Unit))
                // Whatever these bodies return, the caller receives COROUTINE_SUSPENDED, so a
                // plain return value from kinds 11, 13, 20, 21 and 23 and above never reaches the
                // caller.
                COROUTINE_SUSPENDED
            }
        }
    }

    /**
     * Dispatches on kind first and label second. Re-entry after a suspension passes the awaited
     * outcome in result, and each step unwraps it with getOrThrow, so a failed call rethrows at
     * the point where the body resumes.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {

            0 -> {
                val isExpanded = second as MutableState<Boolean>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val nav = first as app.reader.state2.ChromeState
                        // Hidden chrome collapses at once. Visible chrome expands only after delay
                        // is called with 400: the value is set to true inline when delay returns
                        // without suspending, or in step 1 after the body resumes.
                        if (!nav.isVisible) {
                            isExpanded.value = false
                        } else {
                            label = 1
                            if (wk.CoroutineFunctions.delay(400L, this) == COROUTINE_SUSPENDED)
                                return COROUTINE_SUSPENDED
                            isExpanded.value = true
                        }
                        return Unit
                    }
                    // Reached only when the delay of 400 really suspended; it completes the
                    // expand.
                    1 -> {
                        result.getOrThrow()
                        isExpanded.value = true
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            1 -> {
                // Reads the current reading location from the overlay state, asks the slider
                // navigation to resolve it, and publishes the resolved position.
                val lifecycleState = first as ReaderOverlayState
                val loadedDoc: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // When there is no location yet, nothing is resolved and the task ends
                        // without touching the overlay.
                        val document = (lifecycleState.location as State<*>).value
                            as app.locator.ReadingLocation? ?: return Unit

                        label = 1
                        loadedDoc = (second as SliderNavigation)
                            .resolvePosition(document, this)
                        if (loadedDoc == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        // Resumed outcome of resolvePosition; a failure rethrows here.
                        loadedDoc = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // A null resolution also ends the task quietly. positionInfo is written before
                // showPosition turns true, so anything reacting to showPosition already finds the
                // new info.
                val position = loadedDoc as app.reader6.PositionInfo? ?: return Unit
                (lifecycleState.positionInfo as MutableState<app.reader6.PositionInfo?>).value = position
                (lifecycleState.showPosition as MutableState<Boolean>).value = true
                return Unit
            }

            2 -> {
                val rangeResult: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val component = first as SliderNavigation
                        // Without a timeline there is no range to fetch, and the task ends.
                        val timeline: ContentPositionTimeline = component.timeline ?: return Unit

                        label = 1

                        rangeResult = timeline.fetchTimelineRange(
                            second as app.locator.ReadingLocation,
                            this,
                        )

                        if (rangeResult == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        rangeResult = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // getOrNull turns a failed lookup into null, which skips the update just as a
                // missing result does.
                val parsedRange =
                    (rangeResult as TelnetroResult<*>?)?.getOrNull() as app.document.TimelineRange?

                if (parsedRange != null) {
                    // Only update while the slider is idle
                    if ((first as SliderNavigation).dragState != SliderDragState.IDLE) return Unit

                    // The timeline is read again after the suspension, and the divisor falls back
                    // to 1 when it is gone by then. With a position equal to the length, for
                    // example 120 of 120, the computed progress is 100.
                    val totalLength = (first as SliderNavigation)
                        .timeline
                        ?.length ?: 1
                    val timelineTimeSeconds = parsedRange.position

                    val computedProgress =
                        (timelineTimeSeconds / totalLength * 100).toInt()

                    // sliderValue changes before onProgressChanged runs, so the callback receives
                    // the new value, together with the progress and the same location that was
                    // fetched.
                    val oldValue = (first as SliderNavigation).sliderValue
                    (first as SliderNavigation).sliderValue = timelineTimeSeconds

                    Log.d(
                        "SliderNavigation",
                        "onVisibleRangeChanged: sliderValue $oldValue -> $timelineTimeSeconds, progress=$computedProgress",
                    )

                    (first as SliderNavigation).onProgressChanged.invoke(
                        (first as SliderNavigation).sliderValue,
                        computedProgress,
                        second as app.locator.ReadingLocation,
                    )
                }
                return Unit
            }

            3 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The backoff lambda, the retry condition and a SyncTask built from the
                        // sync manager and target (with 11 and no continuation) are handed to
                        // retryWithBackoff, together with 5, 1_000L and 32_000L.
                        val backoff = app.selection.BackoffLambda(20)
                        val retryCondition = app.selection.RetryCondition(1, 0.toByte())
                        val syncTask = app.sync.SyncTask(
                            first as app.account3.SyncManager,
                            second as app.account3.SyncTarget,
                            null,
                            11,
                        )

                        label = 1
                        // The helper call is wrapped in a suspend block and started on this task's
                        // continuation. If it suspends, the body re-enters at label 1 with its
                        // outcome.
                        if (suspend {
                                app.ui3.UiHelpers
                                    .retryWithBackoff(
                                        5,
                                        1_000L,
                                        32_000L,
                                        backoff,
                                        retryCondition,
                                        syncTask,
                                    )
                            }.startCoroutineUninterceptedOrReturn(this)
                            == COROUTINE_SUSPENDED
                        ) return COROUTINE_SUSPENDED

                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            4 -> {
                // Completes an OAuth redirect. It parses the result Intent, exchanges the code,
                // loads account info and marks the tutorial done; on failure it moves uiState to
                // LoginFailed and emits a LoginFailedEvent.
                val data = first as Intent?
                val notification = second as app.ui3.LoginViewModel
                val events = notification.events
                val errorReporter = notification.errorReporter
                val authManager = notification.authManager
                val uiState = notification.uiState
                // Captured once on entry. The steps below test resumedAt rather than label,
                // because label is overwritten before each suspending call.
                val resumedAt = label
                // Only assigned and read on the first entry, when resumedAt is 0. Later
                // resumptions skip the exchange call that uses it.
                lateinit var authResponse: AuthorizationResponse

                when (resumedAt) {
                    0 -> {
                        result.getOrThrow()

                        // A missing Intent is handled as an abandoned flow: a cleanup task (with
                        // 16) is launched on the auth manager's scope and the manager is reset,
                        // with no error shown.
                        if (data == null) {
                            authManager.scope.launch(
                                block = app.reader.tasks.AuthCleanupTask(authManager, null, 16),
                            )
                            authManager.reset()
                            return Unit
                        }

                        // The response extra is JSON. A malformed value raises
                        // IllegalArgumentException, which sits outside the try below, so the task
                        // ends with that exception instead of a LoginFailed state.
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
                            // With no response, the exception extra decides the outcome.
                            // checkNotEmpty rejects an empty string before it is parsed.
                            val authException: AuthorizationException? = if (data.hasExtra(
                                    "net.openid.appauth.AuthorizationException"
                                )
                            ) {
                                try {
                                    val jsonStr = data.getStringExtra(
                                        "net.openid.appauth.AuthorizationException"
                                    )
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

                            // No exception, or one with code 1, takes the same cleanup path as a
                            // missing Intent. Any other code is mapped for the OAUTH_FLOW stage
                            // and reported as a failure.
                            if (authException == null || authException.code == 1) {
                                authManager.scope.launch(
                                    block = app.reader.tasks.AuthCleanupTask(authManager, null, 16),
                                )
                                authManager.reset()
                                return Unit
                            }

                            val loginError = app.login.AuthErrorMapper.map(
                                app.login.AuthStage.OAUTH_FLOW,
                                authException,
                            )
                            logLoginError(errorReporter, loginError)
                            // Compare-and-set loop: it rereads uiState and retries whenever
                            // another writer changed it between the read and the set. Only the
                            // state field is replaced, so concurrent changes to other fields
                            // survive.
                            while (true) {
                                val current = uiState.value
                                if (uiState.compareAndSet(current, current.copy(state = ih.LoginFailed(loginError)))) break
                            }
                            events.tryEmit(app.ui3.LoginFailedEvent(loginError))
                            return Unit
                        }

                        // A parsed response moves the screen to LoginInProgress before the token
                        // exchange starts.
                        while (true) {
                            val current = uiState.value
                            if (uiState.compareAndSet(current, current.copy(state = ih.LoginInProgress))) break
                        }
                        authResponse = parsedResponse
                    }
                    1, 2, 3 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // The three steps run in order, and each if tests resumedAt, so a resumption after
                // step n skips the steps already done. For example, resuming with resumedAt 2
                // unwraps the fetchAccountInfo outcome and runs only the tutorial step.
                try {
                    if (resumedAt == 0) {
                        Log.d("DeepLinkFlow", "[Tutorial] exchangeAuthorizationCode \u2192 exchanging token")
                        label = 1
                        if (suspend { authManager.exchangeAuthorizationCode(authResponse) }.startCoroutineUninterceptedOrReturn(this) ==
                            COROUTINE_SUSPENDED
                        ) return COROUTINE_SUSPENDED
                    } else {
                        // The rethrow happens inside the try, so a failed exchange, fetch or save
                        // is routed into the catch clauses below.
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
                        // LoggedInFlag(true) is the value passed to setFirstTimeTutorialDone.
                        // Resuming at label 3 enters the try with nothing left to run and ends at
                        // return Unit.
                        val loggedIn = mh.LoggedInFlag(true)
                        label = 3
                        val repository = notification.settingsRepository
                        if (suspend { repository.setFirstTimeTutorialDone(loggedIn) }
                                .startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED
                        ) return COROUTINE_SUSPENDED
                    }
                } catch (e: app.login.AuthException) {
                    // An AuthException already carries a mapped error and is reported as it is.
                    val loginError = e.error
                    logLoginError(errorReporter, loginError)
                    while (true) {
                        val current = uiState.value
                        if (uiState.compareAndSet(current, current.copy(state = ih.LoginFailed(loginError)))) break
                    }
                    events.tryEmit(app.ui3.LoginFailedEvent(loginError))
                } catch (e: Exception) {
                    // Any other exception from the three steps is mapped for the FETCH_ACCOUNT
                    // stage, whichever step raised it.
                    val loginError = app.login.AuthErrorMapper.map(app.login.AuthStage.FETCH_ACCOUNT, e)
                    logLoginError(errorReporter, loginError)
                    while (true) {
                        val current = uiState.value
                        if (uiState.compareAndSet(current, current.copy(state = ih.LoginFailed(loginError)))) break
                    }
                    events.tryEmit(app.ui3.LoginFailedEvent(loginError))
                }
                return Unit
            }

            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Builds the range read as a RangeReadTask over the reader and the
                        // optional range (with 21) and runs it on Dispatchers.IO. Its result, or
                        // COROUTINE_SUSPENDED, is returned unchanged.
                        val deviceContext = app.sync.RangeReadTask(
                            first as vo.RangeReader,
                            second as LongRange?,
                            null,
                            21,
                        )
                        val chunked = wk.CoroutineFunctions
                            .withContext(
                                Dispatchers.IO,
                                deviceContext,
                                this,
                            )
                        return if (chunked === COROUTINE_SUSPENDED)
                            COROUTINE_SUSPENDED else chunked
                    }
                    1 -> {
                        // After resumption, the withContext result becomes this task's result.
                        return result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            6 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Requires the view model's source to be a BookDataSourceImpl and its dao
                        // to be a BookDao. updateProgress takes the progress, this continuation
                        // and the book id, in that order.
                        val localSource =
                            (first as app.reading.BaseLibraryViewModel).bookSource as app.repository.BookDataSourceImpl

                        val booking = second as publication.BookProgress

                        label = 1
                        if ((localSource.dao as app.collection.BookDao)
                                .updateProgress(booking.progress, this, booking.bookId)
                            == COROUTINE_SUSPENDED
                        ) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            7 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewModel = second as app.reading.LibraryViewModel
                        val history = first as app.library.download.LaunchArguments

                        // A launch message, if present, is emitted before any book is opened.
                        history.message?.let { topRoom ->
                            viewModel.events
                                .tryEmit(app.library.MessageEvent(topRoom))
                        }

                        val bookId = history.bookId
                        if (bookId != null) {
                            // first is cleared before suspending, so the launch arguments are no
                            // longer held by this task while open runs; only the bookId already
                            // read is needed.
                            first = null
                            label = 1
                            if (viewModel.bookOpener
                                    .open(bookId, this)
                                == COROUTINE_SUSPENDED
                            ) return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            8 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val repository = (first as app.reading.LibraryViewModel).preferences as app.repository.PreferencesSourceImpl
                        label = 1
                        // Edits the DataStore with a DataStoreTransform that carries the
                        // repository and the new ReaderPreferences (with 5). The resumption at
                        // label 1 only checks the edit's outcome.
                        if (app.json.DataStoreFunctions.edit(
                                repository.dataStore,
                                app.tasks.DataStoreTransform(repository, second as app.download3.ReaderPreferences, null, 5),
                                this,
                            ) == COROUTINE_SUSPENDED
                        ) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            9 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val shelfContext = (first as app.download4.ShelfScreenModel)
                        val fetcher = shelfContext.loader
                        val imageRequest = second as nn.ShelfItem

                        label = 1
                        // Loads the shelf item through the screen model's loader. The loaded value
                        // is not used here; on resume only a failure is rethrown.
                        if (fetcher.load(imageRequest, this) ==
                            COROUTINE_SUSPENDED
                        ) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            10 -> {
                // Reads bytes from an HTTP source, optionally limited to a range, and returns an
                // Outcome. An IOException from opening, resuming or reading becomes a Failure.
                val requestOptions = second as LongRange?
                try {
                    val existingFile: Any?
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            val callClient = first as app.fetch.HttpSource

                            // A range starting at 0 is requested without an offset
                            val declaredLength = requestOptions?.let { it.first }
                            // Examples: 0..99 opens with null, 100..199 opens with 100, and a null
                            // range opens with null.
                            val rangeStart =
                                if (declaredLength != null && declaredLength == 0L) null else declaredLength

                            label = 1
                            existingFile = app.fetch.HttpSource.openStream(callClient, rangeStart, this)

                            if (existingFile == COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        1 -> {
                            existingFile = result.getOrThrow()
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }

                    // fetchBytes runs on both the inline and the resumed path, so the stream is
                    // read inside the same try.
                    return fetchBytes(
                        requestOptions,
                        existingFile,
                    )
                } catch (e: IOException) {
                    return mo.Failure(ro.RemoteError(app.fetch.IoError(e)))
                }
            }

            11 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Starts a text input session and suspends until cancelled. The call is
                        // never expected to resume normally, and the cancel handler (with 13)
                        // receives the scope and the adapter.
                        val composition =
                            first as v2.InputSessionScope
                        val adapter = second as v2.TextInputAdapter
                        first = composition
                        label = 1

                        val resultFuture = wk.CancellableCall(1, intercepted())
                        resultFuture.initCancellability()
                        val recomposer = adapter.inputController
                        val state = recomposer.platformService
                        // Input is started on the platform service before the new InputSession is
                        // stored in currentSession, so the stored session refers to a service that
                        // has already started.
                        state.startInput()
                        val observer = k3.InputSession(
                            recomposer,
                            state,
                        )
                        recomposer.currentSession.set(observer)
                        resultFuture.invokeOnCancellation(
                            b2.CancelHandler(
                                13,
                                composition,
                                adapter,
                            )
                        )

                        // Any non-suspended result here, and any resumption at label 1 that does
                        // not throw, reaches UnreachableStateException.
                        if (resultFuture.getResult() == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        throw a3.UnreachableStateException(0)
                    }
                    1 -> {
                        result.getOrThrow()
                        throw a3.UnreachableStateException(0)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            12 -> {
                // Waits for the recomposer's t flow to yield an element accepted by
                // StatePredicate(2, 2, null), then detaches the recomposer from the view.
                val composition =
                    first as Recomposer
                val view = second as View
                when (label) {
                    0 -> result.getOrThrow()
                    1 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The view's composition context tag is cleared on both success and failure, but
                // only while it still refers to this recomposer, so a context set by anything else
                // is left in place.
                try {
                    if (label == 0) {
                        label = 1
                        val collector = composition.t

                        // The matching element itself is not used; only reaching it matters.
                        val awaited = zk.FlowFunctions.first(
                            collector,
                            app.sync.StatePredicate(2, 2, null),
                            this,
                        )

                        if (awaited == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        result.getOrThrow()
                    }
                } catch (e: Throwable) {
                    if (v2.CompositionContexts.getCompositionContext(view)
                        === composition
                    ) {
                        view.setTag(
                            R.id.androidx_compose_ui_view_composition_context,
                            null,
                        )
                    }
                    throw e
                }

                if (v2.CompositionContexts.getCompositionContext(view)
                    === composition
                ) {
                    view.setTag(
                        R.id.androidx_compose_ui_view_composition_context,
                        null,
                    )
                }
                return Unit
            }

            13 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Forwards every element of the flow into a ForwardingCollector that wraps
                        // the window state target (with 6). Collection finishing is treated as
                        // unreachable.
                        val flatFlow = first as Flow<Any?>
                        val innerContent = app.sync.ForwardingCollector(second as v2.WindowStateTarget, 6)
                        if (flatFlow.collect(
                                innerContent,
                                this,
                            ) == COROUTINE_SUSPENDED
                        ) return COROUTINE_SUSPENDED
                        throw a3.UnreachableStateException(0)
                    }
                    1 -> {
                        result.getOrThrow()
                        throw a3.UnreachableStateException(0)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            14 -> {
                // Tracks the popup's on-screen position frame by frame and calls onLocationChanged
                // whenever the compose view has moved.
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = first as CoroutineScope
                    }

                    1 -> {
                        // On resume after a frame wait, the position check runs first, then the
                        // loop waits for the next frame.
                        scope = first as CoroutineScope
                        result.getOrThrow()
                        val stateObserver = second as v3.PopupWindowHost
                        // locationOnScreen is an array that getLocationOnScreen overwrites, so the
                        // old x and y are copied out first. For example, old (10, 20) and new (10,
                        // 25) triggers onLocationChanged, while an unchanged (10, 20) does not.
                        val location = stateObserver.locationOnScreen
                        val previousX = location[0]
                        val previousY = location[1]
                        stateObserver.composeView.getLocationOnScreen(location)
                        if (previousX != location[0] || previousY != location[1]) {
                            stateObserver.onLocationChanged()
                        }
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // While the scope is active, wait for each frame and check whether the view moved
                while (scope.isActive) {
                    // scope is stored in first before suspending, because the resumption at label
                    // 1 reads it back from there.
                    first = scope
                    label = 1

                    // An animation policy in the context is not supported here
                    if (context[v2.AnimationPolicy.Key] != null)
                        throw ClassCastException()

                    if (androidx.compose.runtime.b_2.t(context)
                            .V(v3.NoOpFrameCallback, this) ==
                        COROUTINE_SUSPENDED
                    ) return COROUTINE_SUSPENDED

                    // This check repeats the label 1 path for the case where the frame wait
                    // returns without suspending.
                    val stateObserver = second as v3.PopupWindowHost
                    val location = stateObserver.locationOnScreen
                    val previousX = location[0]
                    val previousY = location[1]
                    stateObserver.composeView.getLocationOnScreen(location)
                    if (previousX == location[0] && previousY == location[1]) {
                        continue
                    }
                    stateObserver.onLocationChanged()
                }
                return Unit
            }

            15 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val requestId = second as fa.ImageLoadRequest
                        label = 1
                        // Executes the image request on the engine passed as first, with 1 as the
                        // third argument, and returns its result directly.
                        val response = v9.ImageLoaderEngine
                            .execute(
                                first as v9.ImageLoaderEngine,
                                requestId,
                                1,
                                this,
                            )
                        return if (response == COROUTINE_SUSPENDED)
                            COROUTINE_SUSPENDED else response
                    }
                    1 -> {
                        return result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            16 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Produces connectivity updates into a ProducerScope: it registers a
                        // callback, sends the current status, then suspends in awaitClose until
                        // the channel closes.
                        val connectivityInfo =
                            second as app.network4.ConnectivityObserver
                        val flowState = first as ProducerScope<Any?>

                        val networkCallback = app.network4.NetworkStatusCallback(
                            connectivityInfo,
                            flowState,
                        )

                        // The request asks for capability 12 only. The callback sends into the
                        // same producer scope.
                        connectivityInfo.connectivityManager.registerNetworkCallback(
                            NetworkRequest.Builder()
                                .addCapability(12)
                                .build(),
                            networkCallback,
                        )

                        // Emit the current status before waiting for changes
                        val snapshot = connectivityInfo.currentStatus()
                        // The snapshot is taken after registration, so a change between the two
                        // steps still reaches the callback. trySend does not suspend, and its
                        // result is ignored.
                        flowState.trySend(snapshot)
                        // CallbackCleanup (with 25) holds the observer and the callback and is
                        // given to awaitClose as the action to run when the producer closes.
                        val onClose = app.dispatch3.CallbackCleanup(
                            25,
                            connectivityInfo,
                            networkCallback,
                        )
                        first = null
                        label = 1
                        val flow = app.ui3.ProduceFunctions.awaitClose(
                            flowState,
                            onClose,
                            this,
                        )

                        if (flow == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            17 -> {
                // Turns an image request into a painter state. It rebuilds the request to target
                // the painter, executes it inside coroutineScope, and maps the result to
                // PainterSuccess or PainterError.
                val screenData = second as w9.ImagePainter

                val builder: fa.RequestResult = when (label) {
                    0 -> {
                        result.getOrThrow()
                        val preloadedBuilder = first as fa.ImageLoadRequest
                        // The engine is read from the painter's imageLoaderState at the moment the
                        // task starts.
                        val scale = (screenData.imageLoaderState as State<*>).value as v9.ImageLoaderEngine

                        val screenRef = screenData
                        val requestListenerAdapter = w9.PainterTarget(screenRef)

                        // ── Build the updated image request ──────────────────
                        val flexBuilder = fa.ImageLoadRequest.newBuilder(preloadedBuilder)

                        // After the target changes, the resolved lifecycle, size resolver and
                        // scale are set to null. They are nulled again after a new sizeResolver is
                        // assigned below.
                        flexBuilder.target = requestListenerAdapter
                        flexBuilder.resolvedLifecycle = null
                        flexBuilder.resolvedSizeResolver = null
                        flexBuilder.resolvedScale = null

                        val  flexDimension = preloadedBuilder.definedOptions

                        // Only options the caller left undefined are filled in; a missing
                        // sizeResolver becomes a PainterTarget on the painter.
                        if (flexDimension.sizeResolver == null) {
                            flexBuilder.sizeResolver = w9.PainterTarget(screenRef)
                            flexBuilder.resolvedLifecycle = null
                            flexBuilder.resolvedSizeResolver = null
                            flexBuilder.resolvedScale = null
                        }

                        if (flexDimension.scale == null) {
                            val screenSize = screenRef.contentScale
                            // A content scale of fit or inside maps to FIT; any other content
                            // scale maps to FILL.
                            val fit  = if (screenSize == s2.ContentScales.fit || screenSize == s2.ContentScales.inside) {
                                dimension.ScaleMode.FIT
                            } else {
                                dimension.ScaleMode.FILL
                            }
                            flexBuilder.scale = fit
                        }

                        // Precision stays EXACT only when the caller set EXACT; any other value
                        // becomes INEXACT.
                        if (flexDimension.precision != dimension.PrecisionMode.EXACT) {
                            flexBuilder.precision = dimension.PrecisionMode.INEXACT
                        }

                        val updatedRequest = flexBuilder.build()

                        // first is switched to the painter before suspending. The result mapping
                        // below reads the painter from second.
                        first = screenRef
                        label = 1

                        // The request runs inside coroutineScope through an ExecuteRequestTask
                        // holding the request and the engine (with 3), and its value is the
                        // RequestResult mapped below.
                        val resolved = app.coroutine.ExecuteRequestTask(
                            updatedRequest,
                            scale,
                            null,
                            3,
                        )
                        val outcome = wk.CoroutineFunctions.coroutineScope(resolved, this)

                        if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        outcome as fa.RequestResult
                    }
                    1 -> {
                        result.getOrThrow() as fa.RequestResult
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // ── Map the outcome to a painter state ───────────────────────
                return when (builder) {
                    is fa.FlexSuccess -> {
                        // A success carries a drawable that is always turned into a painter. An
                        // error's drawable is optional, and a missing one gives a null painter.
                        val painter = builder.drawable
                            .let { screenData.toPainter(it) }
                        w9.PainterSuccess(painter, builder)
                    }

                    is fa.RequestError -> {
                        val resultImage = builder.drawable
                            ?.let { screenData.toPainter(it) }
                        w9.PainterError(resultImage, builder)
                    }

                    else -> throw a3.UnreachableStateException(0)
                }
            }

            18 -> {
                // Exchanges an authorization response for tokens through the auth manager's
                // service and saves the combined AuthState. Failures surface as AuthException
                // mapped for the OAUTH_FLOW stage.
                val credentials = second as app.login.AuthManager
                val registrationResponse = first as AuthorizationResponse
                val tokenRequest = registrationResponse.request
                val tokenResult: app.login.TokenResult
                when (label) {
                    0 -> {
                        result.getOrThrow()

                        val additionalParameters = emptyMap<String, String>()
                        // These checks run before the TokenRequest is built. A missing code, an
                        // empty client id, a redirect URI without a scheme or an invalid code
                        // verifier stops the exchange here.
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

                        val redirectUri = tokenRequest.redirectUri
                        if (redirectUri != null) {
                            Preconditions.checkNotNull(
                                redirectUri.scheme,
                                "redirectUri must have a scheme",
                            )
                        }

                        val codeVerifier = tokenRequest.codeVerifier
                        if (codeVerifier != null) {
                            CodeVerifierUtil.checkCodeVerifier(codeVerifier)
                        }

                        Preconditions.checkNotEmpty(code, "authorization code must not be empty")

                        val parameters = additionalParameters // setAdditionalParameters checks them against TokenRequest's built-in names

                        // An empty nonce is sent as null.
                        var nonce = tokenRequest.nonce
                        if (TextUtils.isEmpty(nonce)) {
                            nonce = null
                        }

                        // A missing redirect URI fails here with IllegalStateException. It is
                        // outside the try below, so it is not wrapped in AuthException.
                        if (redirectUri == null) {
                            throw IllegalStateException(
                                "no redirect URI specified on token request for code exchange"
                            )
                        }

                        val exchangeRequest = TokenRequest.Builder(config, clientId).setNonce(nonce)
                            .setGrantType("authorization_code").setRedirectUri(redirectUri).setAuthorizationCode(code)
                            .setCodeVerifier(codeVerifier).setAdditionalParameters(Collections.unmodifiableMap(parameters)).build()

                        // Bridges the callback-based performTokenRequest into a suspension. The
                        // ContinuationCallback (with 4) resumes the cancellable call, and label 1
                        // receives the TokenResult.
                        tokenResult = try {
                            label = 1
                            val resultSuspendable = wk.CancellableCall(1, intercepted())
                            resultSuspendable.initCancellability()

                            try {
                                credentials
                                    .authService
                                    .performTokenRequest(exchangeRequest, qp.ContinuationCallback(resultSuspendable, 4))
                            } catch (e: Exception) {
                                // A synchronous throw is delivered to the call as a failure
                                // instead of escaping directly.
                                resultSuspendable.resumeWith(Result.failure(e))
                            }

                            val outcome = resultSuspendable.getResult()
                            if (outcome == COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            outcome as app.login.TokenResult
                        } catch (e: Exception) {
                            throw app.login.AuthException(app.login.AuthErrorMapper.map(app.login.AuthStage.OAUTH_FLOW, e))
                        }
                    }
                    1 -> {
                        // A resumed failure is mapped and wrapped in the same way as one raised
                        // before suspending.
                        tokenResult = try {
                            result.getOrThrow() as app.login.TokenResult
                        } catch (e: Exception) {
                            throw app.login.AuthException(app.login.AuthErrorMapper.map(app.login.AuthStage.OAUTH_FLOW, e))
                        }
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // A TokenFailure carries its own exception, which is mapped for OAUTH_FLOW. A
                // result that is neither success nor failure reaches UnreachableStateException.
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
                // AuthState is updated with the authorization response first and the token
                // response second, then saved. The resumption at label 2 only checks the save's
                // outcome.
                val authState = AuthState()
                authState.update(registrationResponse, null)
                authState.update(tokenResponse, null)
                label = 2
                if (suspend { authStateStore.save(authState) }.startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }

            19 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // First awaits the call built from the context with FrameLambda (with 7),
                        // then forwards the source's text events to the handler if there are any.
                        val frameCallback = app.lookup.FrameLambda(7)
                        label = 1
                        val mainLauncher =
                            androidx.compose.runtime.b_2.t(context)
                            .V(
                                androidx.compose.runtime.g1_2(frameCallback, 0),
                                this,
                            )
                        if (mainLauncher == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        throw a3.UnreachableStateException(0)
                    }
                    else -> {
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                    }
                }

                // A null events() ends the task. Otherwise collection into a ForwardingCollector
                // (with 7) starts at label 2, and the task reports COROUTINE_SUSPENDED whatever
                // collectShared returns.
                val linkedLabel = (first as y0.TextEventSource).events()
                if (linkedLabel != null) {
                    val ref = second as y0.TextEventHandler
                    val linkes = app.sync.ForwardingCollector(ref, 7)
                    label = 2
                    zk.EventSharedFlow.collectShared(linkedLabel as zk.EventSharedFlow, linkes, this)
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }

            20 -> {
                // The cursor body lives in blinkCursor, which shares label and both inputs with
                // this task.
                return blinkCursor(result)
            }
            21 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // launchSession receives this task as its continuation, and the task
                        // always reports suspension. A normal resumption at label 1 is treated as
                        // unreachable.
                        v2.SessionLauncher.launchSession(
                            first as y0.SessionHost,
                            second as app.download.SessionRequest,
                            this,
                        )
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.getOrThrow()
                        throw a3.UnreachableStateException(0)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            22 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Pipes a flow into a producer: a SendingCollector around the
                        // ProducerScope in first (with 1) receives each element, and the task ends
                        // with Unit once the upstream flow completes.
                        val queue = (second as Flow<Any?>)
                        val collect = app.sync.SendingCollector(
                            first as ProducerScope<Any?>,
                            1,
                        )
                        val asyncJob = suspend { queue.collect(collect) }.startCoroutineUninterceptedOrReturn(this)

                        return if (asyncJob === COROUTINE_SUSPENDED) {
                            COROUTINE_SUSPENDED
                        } else {
                            Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Collects the source through a DistinctCollector (with 19). It shares a
                        // fresh ObjectRef, whose element starts as null, and forwards to the
                        // downstream collector in first.
                        val collector = first as FlowCollector<Any?>
                        val collected = Ref.ObjectRef<Any?>()
                        val additionalCollectInfo = collected
                        val indexedFlow = second as app.flow.Source
                        val listener = app.ui.DistinctCollector(
                            19,
                            additionalCollectInfo,
                            collector,
                        )
                        label = 1
                        // The collect result is not checked. The task always reports
                        // COROUTINE_SUSPENDED, and a later normal resumption at label 1 is
                        // unreachable.
                        suspend { indexedFlow.collect(listener) }.startCoroutineUninterceptedOrReturn(this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.getOrThrow()
                        throw a3.UnreachableStateException(0)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }

    // ── Internal helpers ──────────────────────────────────────────────────────

    private fun fetchBytes(
        options: LongRange?,
        response: Any?,
    ): Any? {
        // Converts the Outcome of openStream. A Success's InputStream becomes a Success of its
        // bytes, a Failure keeps its error in a new Failure, and any other Outcome throws.
        val responseResult = response as mo.Outcome<*, *>

            return when (responseResult) {

                is mo.Success<*> -> {
                    val rawStream = responseResult.value as InputStream
                    // A requested range limits how many bytes are read
                    val bytes = if (options != null) {
                        // With a range, count() of the range is passed as the byte count, so
                        // 100..199 gives 100. A null range reads the stream to its end.
                        app.ui.compose3.StreamUtils.readExactly(
                            rawStream,
                            options.count(),
                        )
                    } else {
                        rawStream.readBytes()
                    }
                    mo.Success(bytes)
                }

                is mo.Failure<*> -> {
                    mo.Failure(responseResult.error)
                }

                else -> throw a3.UnreachableStateException(0)
            }

    }

    /**
     * Shows the cursor, then toggles it every 500 ms while blinking is enabled.
     * The cursor is hidden again when the task fails or is cancelled.
     */
    private fun blinkCursor(result: Result<Any?>): Any? {
        val cursorState = second as y0.CursorBlinkState
        val resumedAt = label
        when (resumedAt) {
            0 -> {
                result.getOrThrow()
                // A previous blink job in first is cancelled and joined before the cursor is
                // touched, so the old loop has finished before this one writes cursorAlpha.
                val previousJob = first as Job?
                if (previousJob != null) {
                    label = 1
                    if (wk.CoroutineFunctions.cancelAndJoin(previousJob, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            1 -> result.getOrThrow()
            // Labels 2 to 4 are resumptions inside the try and are handled there.
            2, 3, 4 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Label meanings: 2 waits for cancellation with blinking off, 3 ends a delay with the
        // cursor shown, and 4 ends a delay with the cursor hidden.
        try {
            when (resumedAt) {
                0, 1 -> {
                    cursorState.cursorAlpha.floatValue = 1f
                    // With blinking disabled, the cursor stays visible and the task waits only for
                    // cancellation.
                    if (!cursorState.blinkingEnabled) {
                        label = 2
                        wk.CoroutineFunctions.awaitCancellation(this)
                        return COROUTINE_SUSPENDED
                    }
                }
                2 -> {
                    result.getOrThrow()
                    throw a3.UnreachableStateException(0)
                }
                3 -> result.getOrThrow()
                // Resuming at 4 shows the cursor, then runs the shown delay at label 3, because
                // resumedAt is not 3. Trace: 0 shows and delays (3), 3 hides and delays (4), 4
                // shows and delays (3), and so on.
                4 -> {
                    result.getOrThrow()
                    cursorState.cursorAlpha.floatValue = 1f
                }
            }

            if (resumedAt != 3) {
                label = 3
                if (wk.CoroutineFunctions.delay(500L, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // When a delay returns without suspending, this loop alternates the two phases inline
            // without leaving the method.
            while (true) {
                cursorState.cursorAlpha.floatValue = 0f
                label = 4
                if (wk.CoroutineFunctions.delay(500L, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                cursorState.cursorAlpha.floatValue = 1f
                label = 3
                if (wk.CoroutineFunctions.delay(500L, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        } catch (e: Throwable) {
            cursorState.cursorAlpha.floatValue = 0f
            throw e
        }
    }
}
