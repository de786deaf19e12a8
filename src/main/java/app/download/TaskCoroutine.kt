/*
 * Packs many unrelated suspend tasks into one class. A constructor stores up to five captured
 * values plus an integer kind, and invoke casts those values back and runs the matching branch
 * when the object is launched as a coroutine block. The branches cover download progress relay,
 * locked content reads, note creation and editing, publication loading and first navigation,
 * lifecycle-bound relaunching, a delegated worker wait, recomposer setup, channel conflation and a
 * single-owner mutation lock. Instances share no state. Each one relies on its caller pairing the
 * kind with values of the types its branch casts to, so a mismatch fails with ClassCastException
 * at run time.
 */
package app.download

import android.view.View
import androidx.compose.foundation.lazy.layout.m0_2
import androidx.compose.runtime.State
import androidx.compose.runtime.m2_2
import androidx.compose.runtime.n2_2
import bindings.ReaderBinding
import app.compose.lambda.HighlightColor
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReadingSystemEngine
import content.ContentReader
import content.ContentStore
import diagnostics.DebugLogger
import downloads.DownloadRequest
import editor.NoteInput
import errors.AppException
import errors.WrappedError
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import navigation.TimelineNavigator
import notes.CreateNoteRequest
import notes.EditNoteRequest
import notes.NewNote
import notes.NoteRequest
import reader.CollectTask
import reader.PageTimeline
import reader.PublicationLoader
import reader.ReaderSession
import readercontrol.ControllerCallback
import readercontrol.ReaderController
import readercontrol.ReadyCallback
import reading.ReaderLaunchConfig
import requests.ReadRequest
import results.LoadFailure
import results.LoadSuccess
import results.UnexpectedError
import support.ExceptionLookup
import androidx.compose.runtime.names.X
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.j

/**
 * Suspend block shared by several coroutine launches. [kind] selects the block to run;
 * the captured values are read in the order the matching constructor received them.
 */
class TaskCoroutine private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Always selects kind 6, the lifecycle branch, and leaves the fifth slot null.
     */
    constructor(
        lifecycle: m0_2,
        state: p5.n_2,
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit,
    ) : this(6, lifecycle, state, scope, block, null)

    /**
     * Stores values in the order branches 3 and 4 read them; the caller supplies kind, and any
     * other kind makes invoke cast these arguments for a different branch.
     */
    constructor(
        keyboard: f1.q4_2,
        onSubmit: (Any?) -> Unit,
        request: NoteRequest,
        input: State<NoteInput>,
        color: State<HighlightColor>,
        kind: Int,
    ) : this(kind, keyboard, onSubmit, request, input, color)

    /**
     * These general constructors put kind last and leave trailing slots null, so the caller must
     * match the count and order to the branch invoke will run.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) :
        this(kind, first, second, third, fourth, fifth)

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, first, second, third, fourth, null)

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) :
        this(kind, first, second, third, null, null)

    /**
     * Kind 11 has no case of its own, so it falls into the else branch, which runs block under
     * mutatorMutex.
     */
    constructor(mutatorMutex: z.n0_2, block: suspend () -> Any?) :
        this(11, mutatorMutex, block, null, null, null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> {
                val downloader = first as Downloader
                val request = second as DownloadRequest
                val progressScope = third as ProducerScope<Float>
                val progress = fourth as Ref.FloatRef
                // Each clock tick relays the latest progress value until the download scope is cancelled.
                for (tick in downloader.progressClock.ticks) {
                    // The check runs before each send, so a cancelled scope logs the request id
                    // and ends the loop with CancellationException instead of sending further
                    // values.
                    if (!scope.isActive) {
                        (downloader.logger as DebugLogger).log("Downloader: cancelled before progress tick for ${request.id}")
                        throw CancellationException("Download was cancelled")
                    }
                    // trySend never suspends. If progressScope cannot accept a value, that tick is
                    // dropped and the next tick sends the then-current element.
                    progressScope.trySend(progress.element)
                }
                Unit
            }
            1 -> {
                val store = first as ContentStore
                val request = second as ReadRequest?
                val reader = third as ContentReader
                // Holding the store's mutex serialises this read against anything else locking the
                // same store. The lock is released on success and on failure alike, because
                // failures become values inside the block.
                store.mutex.withLock {
                    try {
                        // A null request reads everything; otherwise only the requested part is
                        // read.
                        val bytes = if (request != null) reader.read(request) else reader.readAll()
                        LoadSuccess(bytes)
                    } catch (e: Exception) {
                        // An AppException found by ExceptionLookup keeps its own error; any other
                        // exception is wrapped as UnexpectedError inside WrappedError.
                        val appException = ExceptionLookup.findAppException(e) as AppException?
                        if (appException != null) {
                            LoadFailure(appException.error)
                        } else {
                            LoadFailure(WrappedError(UnexpectedError(e)))
                        }
                    }
                }
            }
            2 -> {
                val pointerScope = first as o2.y_2
                // pressScope is derived from pointerScope and handed to d0.b3_2 together with the
                // launching scope and the four handler functions.
                val pressScope = d0.x1_2(pointerScope)
                d0.f3_2.c(
                    pointerScope,
                    d0.b3_2(
                        scope,
                        second as Function3<Any?, Any?, Any?, Any?>,
                        third as Function1<Any?, Any?>,
                        fourth as Function1<Any?, Any?>,
                        fifth as Function1<Any?, Any?>,
                        pressScope,
                        null,
                    ),
                )
                Unit
            }
            3 -> {
                val draft = (third as CreateNoteRequest).draft
                // An empty input falls back to the draft's text. For example, input "" with draft
                // text "Hi" yields a note whose text is "Hi". The draft's own text is also passed
                // separately as the fourth argument.
                val text = (fourth as State<NoteInput>).value.text.ifEmpty { draft.text }
                (first as f1.q4_2).c()
                (second as (Any?) -> Unit).invoke(
                    NewNote(draft.anchor, text, (fifth as State<HighlightColor>).value, draft.text, draft.details)
                )
                Unit
            }
            4 -> {
                val note = (third as EditNoteRequest).note
                val text = (fourth as State<NoteInput>).value.text.ifEmpty { note.text }
                (first as f1.q4_2).c()
                (second as (Any?) -> Unit).invoke(
                    note.copy(text = text, color = (fifth as State<HighlightColor>).value)
                )
                Unit
            }
            5 -> {
                val engine = first as ReadingSystemEngine
                val controller = second as ReaderController
                val config = third as ReaderLaunchConfig
                val session = fourth as ReaderSession
                val view = fifth as ReaderView
                // Any exception from load is captured here. Its only effect is the onLoadFailed
                // call, and the branch still returns Unit.
                val result = runCatching {
                    PublicationLoader(engine, controller.settings).load(
                        config,
                        ControllerCallback(controller, 1),
                        ReaderBinding(controller, session, view, 15),
                    )
                }
                if (result.exceptionOrNull() != null) {
                    controller.onLoadFailed()
                }
                Unit
            }
            6 -> {
                val lifecycle = first as m0_2
                val state = second as p5.n_2
                val parentScope = third as CoroutineScope
                val block = fourth as suspend CoroutineScope.() -> Unit
                // A destroyed lifecycle never reaches the target state again, so the branch
                // returns without registering anything.
                if (lifecycle.X() == p5.n_2.DESTROYED) {
                    return Unit
                }
                // The job cell is handed to p5.a0_2 and the observer cell is filled just below, so
                // the finally block can read both after the suspension ends.
                val launchedJob = Ref.ObjectRef<Job?>()
                val observer = Ref.ObjectRef<p5.p?>()
                try {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val upEvent = when (state.ordinal) {
                            2 -> p5.m_2.ON_CREATE
                            3 -> p5.m_2.ON_START
                            4 -> p5.m_2.ON_RESUME
                            else -> null
                        }
                        val downEvent = when (state.ordinal) {
                            2 -> p5.m_2.ON_DESTROY
                            3 -> p5.m_2.ON_STOP
                            4 -> p5.m_2.ON_PAUSE
                            else -> null
                        }
                        // Each call creates a fresh Mutex and hands it to the observer along with
                        // the block, the continuation and both events.
                        val mutex = Mutex()
                        val lifecycleObserver =
                            p5.a0_2(upEvent, launchedJob, parentScope, downEvent, continuation, mutex, block)
                        observer.element = lifecycleObserver
                        lifecycle.H(lifecycleObserver)
                    }
                } finally {
                    // Runs on normal resume and on cancellation alike: any job held in the cell is
                    // cancelled and the observer is removed, so nothing stays registered once this
                    // branch ends.
                    launchedJob.element?.cancel()
                    val registered = observer.element
                    if (registered != null) {
                        lifecycle.q0(registered)
                    }
                }
                Unit
            }
            7 -> {
                val session = first as ReaderSession
                val timeline = second as ContentPositionTimeline
                val onReady = third as ReadyCallback
                val config = fourth as ReaderLaunchConfig
                // publication must already be set, because !! throws otherwise.
                session.pageTimeline = PageTimeline.create(session.publication!!, timeline, 300)
                val pageTimeline = session.pageTimeline
                // The navigator is only replaced when a page timeline was actually produced.
                if (pageTimeline != null) {
                    session.navigator = TimelineNavigator(pageTimeline, timeline, session.publication!!)
                }
                // Contents and length are reported before the first navigation, so listeners learn
                // the publication's shape before a position arrives.
                session.onContentsLoaded.invoke(ReaderSession.loadContents(session))
                session.onLengthChanged.invoke(timeline.length)
                val result = runCatching {
                    val startLocation = config.startLocation
                    if (startLocation == null) {
                        session.readerView.goToStart()
                    } else {
                        ReaderSession.goTo(session, startLocation)
                    }
                }
                // Fall back to the start of the publication when the saved location cannot be opened.
                if (result.exceptionOrNull() != null) {
                    session.readerView.goToStart()
                }
                // onReady runs whether the saved location opened or the fallback to the start
                // succeeded. An exception from the fallback goToStart would propagate and skip
                // this call.
                onReady.invoke()
                Unit
            }
            8 -> {
                val delegate = first as h9.y_2
                // -256 means the delegate has not been stopped.
                val stopReason = AtomicInteger(-256)
                // The future is obtained before the constraint task starts, and that task receives
                // it together with stopReason.
                val future = delegate.c()
                // Runs alongside the wait below, and the finally block cancels it so it never
                // outlives this branch.
                val constraintJob = scope.launch(
                    block = asScopeBlock(ScopedTask(second as d9.d_2, third as p9.w_2, stopReason, future, null, 15))
                )
                try {
                    // The future's outcome, cast to h9.x_2, becomes the branch's return value.
                    ph.d0_2.O(future) as h9.x_2
                } catch (e: CancellationException) {
                    h9.z_2.e().b(s9.f_2.a, "Delegated worker ${delegate.javaClass} was cancelled", e)
                    // A cancelled future with a recorded stop reason becomes s9.a_2 carrying that
                    // reason; any other cancellation is rethrown unchanged.
                    val stopped = stopReason.get() != -256
                    if (future.isCancelled && stopped) {
                        throw s9.a_2(stopReason.get())
                    }
                    throw e
                } catch (e: Throwable) {
                    h9.z_2.e().b(s9.f_2.a, "Delegated worker ${delegate.javaClass} threw exception in startWork.", e)
                    throw e
                } finally {
                    constraintJob.cancel()
                }
            }
            9 -> {
                val scaleHolder = first as Ref.ObjectRef<v2.f4_2?>
                val recomposer = second as n2_2
                val owner = third as p5.r_2
                val observer = fourth as v2.j5_2
                val view = fifth as View
                var scaleJob: Job? = null
                try {
                    val scale = scaleHolder.element
                    // The current value is applied once before collection starts, so scale holds a
                    // value even before the first emission.
                    scaleJob = if (scale != null) {
                        val scaleFlow = v2.l5_2.a(view.context.applicationContext)
                        scale.a.s((scaleFlow.value as Number).toFloat())
                        scope.launch(block = asScopeBlock(CollectTask(scaleFlow, scale, null, 13)))
                    } else {
                        null
                    }
                    // withContext suspends until the a5.g_2 block finishes, so the cleanup in
                    // finally runs only after that work ends or is cancelled.
                    withContext(
                        recomposer.a,
                        asScopeBlock(
                            a5.g_2(
                                recomposer,
                                m2_2(recomposer, null),
                                androidx.compose.runtime.b_2.t(coroutineContext),
                                null,
                            )
                        ),
                    )
                } finally {
                    // Cancels the scale collection and unregisters observer from owner.j() on both
                    // normal and exceptional exits.
                    scaleJob?.cancel()
                    owner.j().q0(observer)
                }
                Unit
            }
            10 -> {
                val channel = first as ReceiveChannel<Any?>
                // For example, with A, B and C queued, the first pass receives A and launches with
                // B. The next pass receives C, finds nothing more and launches with C. At most one
                // value is skipped per pass, and each launch runs concurrently with earlier ones.
                for (item in channel) {
                    // Skip ahead to the newest queued value, if any.
                    val latest = channel.tryReceive().getOrNull() ?: item
                    scope.launch(
                        block = asScopeBlock(
                            ScopedTask(latest, second as z.c_2, third as State<*>, fourth as State<*>, null)
                        )
                    )
                }
                Unit
            }
            else -> {
                val mutatorMutex = first as z.n0_2
                val block = second as suspend () -> Any?
                val mutator = z.m0_2(scope.coroutineContext[Job]!!)
                val current = mutatorMutex.a
                // Retries until this mutator replaces whatever was current, so two concurrent
                // callers cannot both install themselves from the same previous value.
                while (true) {
                    val previous = current.get() as z.m0_2?
                    if (previous != null && z.l0_2.Default < z.l0_2.Default) {
                        throw CancellationException("Current mutation had a higher priority")
                    }
                    if (current.compareAndSet(previous, mutator)) {
                        // The displaced mutator's job is cancelled with "Mutation interrupted",
                        // while this one still waits below until the displaced block releases the
                        // lock.
                        if (previous != null) {
                            previous.a.cancel(h0.l2_2("Mutation interrupted"))
                        }
                        break
                    }
                }
                // The lock serialises the blocks themselves, while the atomic slot only decides
                // which mutator is current.
                mutatorMutex.b.withLock {
                    try {
                        block()
                    } finally {
                        // The slot is cleared only while it still holds this mutator. If a newer
                        // mutator has already taken it, the loop exits and leaves that one in
                        // place.
                        while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
                        }
                    }
                }
            }
        }
    }
}

/** Treats a compiled suspend lambda object as a coroutine block. */
@Suppress("UNCHECKED_CAST")
private fun asScopeBlock(task: Any): suspend CoroutineScope.() -> Unit =
    task as suspend CoroutineScope.() -> Unit
