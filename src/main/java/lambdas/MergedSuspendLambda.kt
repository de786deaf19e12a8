/*
 * Packs fifteen unrelated suspend bodies into one function object: each constructor fixes a kind
 * number and up to five captured values, and invoke picks its branch from that number. A captured
 * value is cast to its expected type only inside its branch, so a wrong kind or slot order fails
 * there with a ClassCastException. The bodies cover starting a Recomposer, gesture tracking and
 * loops, predictive back navigation, reader selection and state callbacks, text field sessions and
 * bring-into-view, loading, interceptor chains, IME sessions and seekable transitions. Every kind
 * apart from 0 ignores argument, or treats it as the calling scope, flow or producer input, and
 * returns Unit or the result of its last call.
 */
@file:Suppress("UNCHECKED_CAST")

package lambdas

import adapters.StateAdapter
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.lazy.layout.m0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.g3_2
import androidx.compose.runtime.k2_2
import androidx.compose.runtime.l3_2
import androidx.compose.runtime.m2_2
import animation.FloatVector
import animation.SeekAnimation
import animation.SeekableState
import animation.TransitionControl
import blocks.MergedSuspendBlock
import chain.InterceptorChain
import choices.Choice
import com.telnetro.readingsystem.base.VisibleContentRectsResultData
import entries.StackEntry
import events.ReaderStateHolder
import events.ReaderStates
import events.SelectionChanged
import events.SelectionPayload
import flags.TextFlags
import flows.ApplyObserver
import flows.MergedCollector
import foundation.GestureStartCallback
import foundation.TextFieldSession
import geometry.Bounds
import gestures.GestureCallbacks
import gestures.GestureInput
import gestures.GestureLoop
import gestures.GestureLoops
import gestures.GestureNode
import gestures.GestureScope
import gestures.GestureTracker
import hosts.SessionHost
import images.LoadRequest
import immutable.ImmutableSet
import input.PointerScope
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import loader.LoadListener
import loader.LoaderEngine
import loading.LoadingPolicy
import loading.LoadingRunner
import locators.ContentTarget
import navigation.BackProgressCollector
import navigation.TransitionNavigator
import overlays.SelectionInfo
import producers.MergedProducer
import protocol.Body
import protocol.Endpoint
import protocol.Exchange
import reader.MergedReaderLambda
import reader.ReaderCallback
import reader.ReaderController
import reader.ReaderViewModel
import scrolling.BringIntoView
import selection.FieldState
import selection.FieldStates
import selection.LayoutHolder
import selection.TextMetrics
import selectors.StateReader
import sessions.SessionParams
import settings.DisplaySettings
import sizing.TargetSize
import snapshots.SnapshotRegistry
import text.TextRanges
import textinput.FieldValue
import textinput.InputOptions
import textinput.InputService
import textinput.OffsetMap
import textsession.ImeAccess
import textsession.ImeRequest
import textsession.ImeState
import textsession.SessionHolder
import ui.Awaitable
import ui.UiHost

/**
 * Several unrelated suspend blocks share this class; [kind] selects the one that runs.
 * The captured values are kept in the order of the five-value constructor.
 */
class MergedSuspendLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
) : suspend (Any?) -> Any? {

    /**
     * The marker parameter only picks this overload; it is dropped and first is left null.
     */
    constructor(kind: Int, second: Any?, third: Any?, fourth: Any?, fifth: Any?, marker: Boolean) :
        this(kind, null, second, third, fourth, fifth)

    /**
     * Fixes kind 1, the branch that starts the given recomposer; first and second stay null.
     */
    constructor(recomposer: Recomposer, m2: m2_2, f1: f1_2) :
        this(1, null, null, recomposer, m2, f1)

    /**
     * The general form: every slot is passed through, with kind last so the signature differs from
     * the private constructor.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) :
        this(kind, first, second, third, fourth, fifth)

    /**
     * Like the general form but with second left null.
     */
    constructor(first: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) :
        this(kind, first, null, third, fourth, fifth)

    /**
     * Fixes kind 0: the list lands in fourth and the ArrayList in fifth, which that branch never
     * reads.
     */
    constructor(list: List<*>, list1: ArrayList<*>) :
        this(0, null, null, null, list, list1)

    /**
     * Fixes kind 3: the pointer scope goes in first and the three gesture handlers in third to
     * fifth, which the branch passes to GestureLoop in that order.
     */
    constructor(
        pointerScope: PointerScope,
        handler: Function3<*, *, *, *>,
        callback: (Any?) -> Any?,
        callbacks: GestureCallbacks,
    ) : this(3, pointerScope, null, handler, callback, callbacks)

    /**
     * Uses kind 15, which no branch names, so invoke reaches the else branch that drives the
     * seekable transition toward targetState.
     */
    constructor(state: SeekableState, targetState: Any?, transition: TransitionControl) :
        this(15, null, targetState, null, state, transition)

    override suspend fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> {
                // The list's elements are never instances at run time: the first one ends the call.
                val iterator = (fourth as List<*>).iterator()
                // An empty list returns the argument unchanged; this is the only way kind 0
                // returns normally.
                if (!iterator.hasNext()) {
                    return argument
                }
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                throw NullPointerException()
            }
            1 -> {
                val recomposer = third as Recomposer
                // The job of the calling scope is recorded below, so the finally block clears c
                // only when c still holds this same job.
                val callingJob = (argument as CoroutineScope).coroutineContext.job
                synchronized(recomposer.b) {
                    val closeCause = recomposer.d
                    if (closeCause != null) {
                        throw closeCause
                    }
                    // The checks run in order inside one synchronized block: a stored close cause
                    // is rethrown first, then any state at or below ShuttingDown is rejected, then
                    // a second start while c is set.
                    if ((recomposer.t.value as k2_2) <= k2_2.ShuttingDown) {
                        throw IllegalStateException("Recomposer shut down")
                    }
                    if (recomposer.c != null) {
                        throw IllegalStateException("Recomposer already running")
                    }
                    recomposer.c = callingJob
                    recomposer.w()
                }
                // The observer is registered before the running set is updated and disposed first
                // in the finally block, so it is registered for the whole span in which the
                // recomposer is listed as running.
                val registration = SnapshotRegistry.registerObserver(ApplyObserver(recomposer, 3))
                // Adds this recomposer's info to the shared set of running ones.
                do {
                    val running = Recomposer.y
                    val current = running.value as ImmutableSet
                    val updated = current.adding(recomposer.x)
                } while (current !== updated && !running.compareAndSet(current, updated))
                try {
                    // The list is taken under the same synchronized block, and its elements are
                    // processed after the block is left.
                    val compositions = synchronized(recomposer.b) {
                        recomposer.z()
                    }
                    for (index in 0 until compositions.size) {
                        (compositions[index] as c0_2).t()
                    }
                    // Suspends here until the inner block built from fourth and fifth finishes;
                    // the finally block runs on normal end, failure or cancellation.
                    coroutineScope(
                        MergedSuspendBlock(fourth as m2_2, fifth as f1_2, null, 6) as suspend CoroutineScope.() -> Any?
                    )
                } finally {
                    registration.dispose()
                    synchronized(recomposer.b) {
                        if (recomposer.c === callingJob) {
                            recomposer.c = null
                        }
                        recomposer.w()
                    }
                    // Removes this recomposer's info from the shared set of running ones.
                    do {
                        val running = Recomposer.y
                        val current = running.value as ImmutableSet
                        val updated = current.removing(recomposer.x)
                    } while (current !== updated && !running.compareAndSet(current, updated))
                }
                Unit
            }
            2 -> {
                val input = fourth as GestureInput
                val node = third as GestureNode
                val tracker = first as GestureTracker
                // The origin is set before track is called, so both callbacks see it from their
                // first use.
                tracker.origin = GestureNode.originFor(node, input)
                val startCallback = GestureStartCallback(node, tracker, fifth as Job, argument as GestureScope)
                val endCallback = androidx.compose.runtime.q(node, tracker, input, 7)
                tracker.track(startCallback, endCallback)
                Unit
            }
            3 -> {
                val loop = GestureLoop(
                    argument as CoroutineScope,
                    third as Function3<*, *, *, *>,
                    fourth as (Any?) -> Any?,
                    fifth as GestureCallbacks,
                    null,
                )
                // The loop is built around the calling scope passed as argument, and the pointer
                // scope runs it.
                GestureLoops.run(first as PointerScope, loop)
                Unit
            }
            4 -> {
                val progress = third as g3_2
                val inProgress = fifth as MutableState<Boolean>
                val navigator = first as TransitionNavigator
                val backStack = fourth as State<List<StackEntry>>
                // Progress is reset to zero before the back gesture events are collected.
                progress.s(0.0f)
                // The back stack needs at least two entries: the top one, which throws if the
                // stack is empty, and the one below it, which throws an index error with only one
                // entry; both are prepared before any progress arrives.
                val current = backStack.value.lastOrNull()!!
                navigator.prepareEntry(current)
                navigator.prepareEntry(backStack.value[backStack.value.size - 2])
                try {
                    (argument as Flow<Any?>).collect(BackProgressCollector(inProgress, progress))
                    inProgress.value = false
                    navigator.popEntry(current, false)
                } catch (e: CancellationException) {
                    // A cancelled gesture resets the flag but does not pop, so the stack stays as
                    // it was; the exception is not rethrown.
                    inProgress.value = false
                }
                Unit
            }
            5 -> {
                val selection = (third as SelectionChanged).selection
                (first as Awaitable).await()
                (second as (Any?) -> Any?).invoke(
                    SelectionPayload(
                        selection.target,
                        ((fourth as MutableState<*>).value as Choice).value,
                        (fifth as MutableState<*>).value as DisplaySettings,
                        selection.text,
                        selection.zoom,
                    )
                )
                Unit
            }
            6 -> {
                (first as Awaitable).await()
                (second as (Any?) -> Any?).invoke(
                    ReaderStates.copyWith(
                        (third as ReaderStateHolder).state,
                        ((fourth as MutableState<*>).value as Choice).value,
                        (fifth as MutableState<*>).value as DisplaySettings,
                        231,
                    )
                )
                Unit
            }
            7 -> {
                val fieldState = first as FieldState
                try {
                    // Changes are read from the MutableState held in second and sent to a
                    // collector that ties them to the input service, session and options.
                    val changes = androidx.compose.runtime.b_2.F(StateReader(second as MutableState<*>, 6))
                    val collector = MergedCollector(
                        fieldState,
                        third as InputService,
                        fourth as TextFieldSession,
                        fifth as InputOptions,
                        3,
                    )
                    changes.collect(collector)
                } finally {
                    // The field's session is ended however collection stops, including by
                    // cancellation.
                    FieldStates.endSession(fieldState)
                }
                Unit
            }
            8 -> {
                val requester = first as BringIntoView
                val value = second as FieldValue
                val layoutState = (third as FieldState).layoutState
                val layout = (fourth as LayoutHolder).layout
                val offsetMap = fifth as OffsetMap
                // The end of the selection is mapped into transformed text offsets before bounds
                // are taken, because the layout is built on the transformed text.
                val offset = offsetMap.toTransformed(TextRanges.endOf(value.selection))
                // Example: with text of length 5, offsets 0 to 4 use their own character bounds,
                // and offset 5 (caret after the last character) uses the bounds of character 4.
                val bounds = if (offset < layout.input.text.content.length) {
                    layout.boundsOf(offset)
                } else if (offset != 0) {
                    layout.boundsOf(offset - 1)
                } else {
                    // Empty text: a one pixel wide caret as tall as the default line.
                    val size = TextMetrics.defaultSize(layoutState.style, layoutState.density, layoutState.fontResolver)
                    // Only the low 32 bits of the packed size are used, as the height.
                    Bounds(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                }
                requester.request(bounds)
                Unit
            }
            9 -> {
                val collector = MergedCollector(
                    second as Context,
                    third as UiHost,
                    fourth as ReaderController,
                    fifth as ReaderViewModel,
                    4,
                )
                (first as SharedFlow<Any?>).collect(collector)
            }
            10 -> {
                val controller = second as ReaderController
                val target = third as ContentTarget
                // Waits 300 ms before querying, then reads the visible rects and zoom as they are
                // after that pause.
                delay(300L)
                val rects = controller.visibleRects(target) as VisibleContentRectsResultData?
                val zoom = controller.zoomOf(target) as Float?
                val rect = rects?.boundingClientRect
                // Nothing is reported if either value is missing or the bounding rect is at most
                // 2.0 wide, so a zero-width rect is dropped.
                if (rect != null && zoom != null && rect.width > 2.0) {
                    (fourth as (Any?) -> Any?).invoke(SelectionInfo(rect, fifth as String, target, zoom))
                }
                Unit
            }
            11 -> {
                val block = MergedProducer(
                    fourth as CoroutineContext,
                    fifth as Flow<*>,
                    argument as d2_2,
                    null,
                    22,
                )
                // Runs the producer block with the context and flow from fourth and fifth under
                // the policy from third.
                LoadingRunner.run(first as m0_2, third as LoadingPolicy, block)
                Unit
            }
            12 -> {
                val callback = second as ReaderCallback
                val params = fifth as SessionParams
                // The three session parameters are passed in their stored order, and the result
                // goes to the callback unchanged, whatever it holds.
                val result = Exchange.perform(
                    third as Endpoint,
                    fourth as Body,
                    params.settings,
                    params.state,
                    params.context,
                )
                callback.invoke(result)
                Unit
            }
            13 -> {
                val request = first as LoadRequest
                // The chain starts at interceptor index 0, with the same request as both its
                // original and current request; the last flag is true only when a bitmap was
                // captured.
                val chain = InterceptorChain(
                    request,
                    (second as LoaderEngine).interceptors,
                    0,
                    request,
                    third as TargetSize,
                    fourth as LoadListener,
                    (fifth as Bitmap?) != null,
                )
                // The branch returns whatever the chain returns, not Unit.
                chain.proceed(request)
            }
            14 -> {
                val holder = fourth as SessionHolder
                val host = first as SessionHost
                val access = ImeAccess(host.view)
                val request = ImeRequest(host.view, StateAdapter(fifth as ImeState), access)
                // The extra reader coroutine is launched only when the flag is on, as a child of
                // the calling scope, so it is cancelled together with that scope.
                if (TextFlags.enabled) {
                    (argument as CoroutineScope).launch(
                        block = MergedReaderLambda(holder, access, null, 19) as suspend CoroutineScope.() -> Unit
                    )
                }
                (third as ((Any?) -> Any?)?)?.invoke(request)
                // active holds the request only while startSession runs; the finally block clears
                // it on return, failure or cancellation.
                holder.active = request
                try {
                    host.startSession(request)
                } finally {
                    holder.active = null
                }
            }
            else -> {
                val targetVector = SeekableState.TARGET_VECTOR
                val transition = fifth as TransitionControl
                var initialVelocity = SeekableState.DEFAULT_VELOCITY
                val targetState = second
                val state = fourth as SeekableState
                val current = (state.currentStateHolder as l3_2).value
                // A new target resets the seek: fraction and play time go to zero, the old current
                // state is applied, and the new target is stored as current.
                if (targetState != current) {
                    SeekableState.cancelSeek(state)
                    state.setFraction(0.0f)
                    transition.setTargetState(targetState)
                    transition.setPlayTimeNanos(0L)
                    state.applyState(current)
                    (state.currentStateHolder as l3_2).value = targetState
                }
                val lock = state.lock
                lock.lock()
                // Reads the composed target under the state's lock, and unlocks in finally even if
                // the read throws.
                val composed = try {
                    state.composedTargetState
                } finally {
                    lock.unlock(null)
                }
                if (targetState != composed) {
                    // When no frame time has been recorded yet, the frame callback is handed to a
                    // helper taken from the coroutine context; otherwise the branch waits for the
                    // next frame, then for composition.
                    if (state.lastFrameTime == Long.MIN_VALUE) {
                        androidx.compose.runtime.b_2.t(coroutineContext).V(state.frameCallback)
                    } else {
                        state.awaitNextFrame()
                    }
                    SeekableState.awaitComposition(state)
                }
                if ((state.targetStateHolder as l3_2).value == targetState) {
                    // Returns early when the target holder already has this state, so no animation
                    // is set up or run.
                    return Unit
                }
                if (state.fraction() < 1.0f) {
                    var animation = state.currentAnimation
                    // An existing animation with no spec is kept untouched; a new one is set up
                    // only when there is none or when the current one has a spec.
                    if (animation == null || animation.spec != null) {
                        val spec = if (animation != null) animation.spec else null
                        if (spec != null) {
                            val velocity = animation.initialVelocity ?: initialVelocity
                            initialVelocity = spec.velocityAt(
                                animation.playTimeNanos,
                                animation.startVector,
                                targetVector,
                                velocity,
                            ) as FloatVector
                        } else if (animation != null && animation.playTimeNanos != 0L) {
                            val duration = animation.durationNanos
                            // Example: duration 500,000,000 ns gives 0.5 s and an initial velocity
                            // of 2.0; Long.MIN_VALUE falls back to the total duration, and a
                            // non-positive time keeps the default velocity.
                            val seconds = (if (duration == Long.MIN_VALUE) state.totalDuration else duration) / 1.0E9f
                            if (seconds > 0.0f) {
                                initialVelocity = FloatVector(1.0f / seconds)
                            }
                        }
                        if (animation == null) {
                            animation = SeekAnimation()
                        }
                        val startVector = animation.startVector
                        animation.spec = null
                        animation.isComplete = false
                        animation.start = state.fraction()
                        startVector.set(0, state.fraction())
                        val duration = state.totalDuration
                        animation.durationNanos = duration
                        animation.playTimeNanos = 0L
                        animation.initialVelocity = initialVelocity
                        // The remaining time scales with what is left of the fraction: at fraction
                        // 0.25 and a total of 400,000,000 ns it is 300,000,000 ns.
                        animation.animationDurationNanos = ((1.0 - state.fraction()) * duration).roundToLong()
                        state.currentAnimation = animation
                    }
                }
                // Animations run to completion before the target is applied; the fraction is then
                // reset to zero for the next seek.
                SeekableState.runAnimations(state)
                state.applyState(targetState)
                SeekableState.finishAnimations(state)
                state.setFraction(0.0f)
                Unit
            }
        }
    }
}
