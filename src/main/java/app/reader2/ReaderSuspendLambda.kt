/*
 * Runs one of many suspend bodies inside a single SuspendLambda class: caseIndex picks the body,
 * and label records where that body resumes. create makes a fresh instance for each invocation,
 * copying caseIndex and the two captured values, and for some cases putting the invocation value
 * into firstArg; invoke then calls invokeSuspend on that copy. Each body checks the incoming
 * result at label 0, sets label to the next step, and calls a suspending function, returning
 * COROUTINE_SUSPENDED if that call suspends; on resume it rechecks the result and continues after
 * the call. firstArg is mutable so that a body can keep a value across a suspension.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.reader2

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.accessibility.AccessibilityManager
import app.access.AccessRequest
import app.blocks.RequestBlocks
import app.bookmarks.BookmarkRepositoryImpl
import app.catalog.CatalogItem
import app.catalog.EpubFormat
import app.catalog.PdfFormat
import app.collectors.StateCollectors
import app.common.HighlightMapper
import app.crash.CrashReporterImpl
import app.downloads.DownloadCancelled
import app.downloads.DownloadCompleted
import app.downloads.DownloadFailed
import app.downloads.DownloadNotAllowed
import app.downloads.DownloadPending
import app.downloads.DownloadRequest
import app.downloads.DownloadResult
import readerevents.UiEvent
import app.highlights.HighlightRepositoryImpl
import app.home.LibraryViewModel
import app.database2.VolumeKeyViewModel
import app.home.ShowAccessDenied
import app.home.ShowError
import app.license.FetchStatus
import app.model.FileState
import app.loading.LoadError
import app.loading.LoadState
import app.mapping.BookmarkMapper
import app.model.ReaderNote
import app.notes.NoteRepositoryImpl
import app.publication.PublicationEndpoints
import app.publication.PublicationRepository
import app.reader.model.BookmarkItem
import app.reader.model.UserSettings
import app.reader.state2.ErrorDialogState
import app.reader6.HighlightItem
import app.reader.state2.ResourceString
import app.reader.viewmodel.ReaderViewModel
import app.reader3.AnnotationStore
import app.reader3.BookReaderFlow
import app.stream.EventSource
import app.tasks.AsyncBlocks
import app.ui.compose3.ReaderSupport
import com.evderio.reader.app.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import org.readium.r2.shared.util.Instant
import androidx.compose.runtime.names.B
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.g
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.u

// Bodies of several suspend lambdas in one class; caseIndex selects the body that runs.
class ReaderSuspendLambda : SuspendLambda, (Any?, Continuation<Unit>) -> Any? {
    /**
     * Resume point inside the selected body: 0 on first entry, then the step number set just
     * before each suspending call. A label the body does not expect makes it throw
     * IllegalStateException.
     */
    var label: Int = 0

    /**
     * Chooses which body invokeSuspend runs and how create builds the copy; it is fixed at
     * construction, and the two dedicated constructors set it to 23 and 28.
     */
    val caseIndex: Int

    /**
     * Holds the first captured value, or for cases 4, 8, 14, 24 and 27 the value passed to invoke.
     * Bodies overwrite it to keep a value across a suspension (cases 3, 4, 9) or set it to null
     * before suspending (cases 4, 8, 14).
     */
    var firstArg: Any? = null

    /**
     * Second captured value; no body reassigns it, so it still holds the constructor value on
     * every resume.
     */
    val secondArg: Any?

    constructor(firstArg: Any?, secondArg: Any?, continuation: Continuation<Any?>?, caseIndex: Int) : super(2, continuation) {
        // General constructor used by create for most cases; both captured values are stored as
        // given.
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Leaves firstArg null; create uses it for cases 3 and 9, which read only secondArg at start,
     * and for cases where it then sets firstArg to the invoke value.
     */
    constructor(secondArg: Any?, continuation: Continuation<Any?>?, caseIndex: Int) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.secondArg = secondArg
    }

    /**
     * Builds a case-28 instance: the k8.z_2 value becomes firstArg and the callback becomes
     * secondArg, which executeUpdate reads in that order.
     */
    constructor(repository: k8.z_2, onResult: ((Any?) -> Unit), continuation: Continuation<Any?>?) : super(2,
        continuation) {
        this.caseIndex = 28
        this.firstArg = repository
        this.secondArg = onResult
    }

    /**
     * Builds a case-23 instance; the block must be a SuspendLambda or the cast below throws
     * ClassCastException, and case 23 casts it back to a two-argument function before calling it.
     */
    constructor(block: (Any?, Any?) -> Any?, connection: m8.o_2, continuation: Continuation<Any?>?) : super(2,
        continuation) {
        this.caseIndex = 23
        this.firstArg = block as SuspendLambda
        this.secondArg = connection
    }

    // Registers a listener on the tracker, then suspends until the producer is closed.
    private fun observeStore(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.throwOnFailure()
                // The producer is the invoke value, because create puts that value into firstArg
                // for case 24.
                val producer = firstArg as yk.v_2
                val controller = secondArg as m9.b_2
                val listener = m9.a_2(controller, producer)
                val tracker = controller.a
                // The add, the first-listener setup and the first delivery all run under
                // tracker.c, so another thread can't change the listener set between these steps.
                synchronized(tracker.c) {
                    // add returns false when an equal listener is already in the set; nothing is
                    // then delivered. A listener that is added receives tracker.d at once.
                    if ((tracker.e as LinkedHashSet<Any?>).add(listener)) {
                        // When the set holds just this one listener, tracker.d is first assigned
                        // from tracker.b(), logged as the initial state, and tracker.d() is called
                        // before delivery; later listeners receive the value already stored.
                        if ((tracker.e as LinkedHashSet<Any?>).size == 1) {
                            tracker.d = tracker.b()
                            h9.z_2.e().a(n9.f_2.a, tracker.javaClass.simpleName + ": initial state = " + tracker.d)
                            tracker.d()
                        }
                        listener.a(tracker.d)
                    }
                }
                // onClose is built from the same controller and listener, then handed to ph.q.f
                // together with the producer; label 1 is the resume point after that call.
                val onClose = a1.e2_2(29, secondArg as m9.b_2, listener)
                label = 1
                if (ph.q.f(producer, onClose, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                result.throwOnFailure()
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
        return Unit
    }

    /**
     * Case 27: calls the block in secondArg with firstArg (the invoke value) and this instance as
     * continuation. The block's own result is discarded; Unit is returned once it completes,
     * whether it suspended or not.
     */
    private fun forwardCall(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.throwOnFailure()
                val scope = firstArg
                val block = secondArg as (Any?, Any?) -> Any?
                label = 1
                if (block.invoke(scope, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                result.throwOnFailure()
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
        return Unit
    }

    /**
     * Case 28: wraps the callback in p8.f_2 together with the k8.z_2 value and calls u(false, ...)
     * on that value. Unlike forwardCall, the call's result is returned, either directly or after a
     * resume through result.getOrNull().
     */
    private fun executeUpdate(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                result.throwOnFailure()
                val db = firstArg as k8.z_2
                val action = p8.f_2(db, null, secondArg as (Any?) -> Unit, 1)
                label = 1
                val o = db.u(false, action, this)
                if (o === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                o
            }
            1 -> {
                result.throwOnFailure()
                result.getOrNull()
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
    }

    /**
     * Builds the instance that actually runs, so the receiver keeps its captured values and can be
     * invoked again. The invocation value is stored only for cases 4, 8, 14, 24 and 27. Any index
     * not listed falls to 29, so for example caseIndex 35 would run the fallback branch of
     * invokeSuspend.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (caseIndex) {
            // Cases 3 and 9 start with firstArg null; each writes firstArg itself before the
            // suspension where it needs a stored value.
            3, 9 -> ReaderSuspendLambda(secondArg, continuation, caseIndex)
            4, 8, 14, 24, 27 -> {
                val lambda = ReaderSuspendLambda(secondArg, continuation, caseIndex)
                lambda.firstArg = value
                lambda
            }
            // Cases 23 and 28 go back through their dedicated constructors, which set caseIndex to
            // the same number again.
            23 -> ReaderSuspendLambda(firstArg as (Any?, Any?) -> Any?, secondArg as m8.o_2, continuation)
            28 -> ReaderSuspendLambda(firstArg as k8.z_2, secondArg as (Any?) -> Unit, continuation)
            0, 1, 2, 5, 6, 7, 10, 11, 12, 13, 15, 16, 17, 18, 19, 20, 21, 22, 25, 26 ->
                ReaderSuspendLambda(firstArg, secondArg, continuation, caseIndex)
            else -> ReaderSuspendLambda(firstArg, secondArg, continuation, 29)
        } as Continuation<Unit>
    }

    /**
     * Each call runs on a new instance from create with label 0, starting the body with a
     * successful Unit result. The value returned is either the body's result or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? {
        if (caseIndex == 2) {
            // The collection in this body never returns normally, so the caller always sees a suspension.
            (create(p1, p2) as ReaderSuspendLambda).invokeSuspend(Result.success(Unit))
            return COROUTINE_SUSPENDED
        }
        return (create(p1, p2) as ReaderSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * Dispatches on caseIndex. Every branch reads label to tell a first entry (0) from a resume
     * after a numbered suspension point, and throws IllegalStateException for any other label.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                // Waits out the display time, then resumes the pending continuation with Dismissed.
                val snackbarData = firstArg as f1.o5_2?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // A null snackbarData ends the body at once, with no wait and no
                        // continuation resumed.
                        if (snackbarData == null) {
                            return Unit
                        }
                        // The timeout is 4000 unless an accessibility manager is present and the
                        // API level is 29 or higher; otherwise it stays at 4000.
                        var timeout: Long = 4000L
                        val accessibilityManager = secondArg as v2.l_2?
                        if (accessibilityManager != null) {
                            val am: AccessibilityManager = (accessibilityManager as v2.n_2).a
                            if (Build.VERSION.SDK_INT >= 29) {
                                // The AccessibilityManager, 4000 and 3 go to v2.w1_2.a. An
                                // Int.MAX_VALUE result is widened to Long.MAX_VALUE rather than
                                // kept as 2147483647; any other result, say 10000, becomes the
                                // timeout as is.
                                val calculated = v2.w1_2.a(am, 4000L.toInt(), 3)
                                timeout = if (calculated == Int.MAX_VALUE) {
                                    Long.MAX_VALUE
                                } else {
                                    calculated.toLong()
                                }
                            }
                        }
                        // Label 1 is the point where the body resumes after wk.y_2.l(timeout); a
                        // failed resume rethrows there, and the continuation is then left alone.
                        this.label = 1
                        if (wk.y_2.l(timeout, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                // The continuation in snackbarData.b is resumed with Dismissed only when its w()
                // call returns true; otherwise the body ends without resuming it.
                val continuation = snackbarData!!.b
                if (continuation.w()) {
                    continuation.resumeWith(Result.success(f1.a6_2.Dismissed))
                }
                return Unit
            }
            1 -> {
                // Case 1: when the trigger's a() is true, the body suspends in state.c with
                // PreventUserInput. Afterwards, or at once if a() was false, it calls state.a()
                // only when state.b() is true and the trigger now reads false.
                val trigger = firstArg as z1.y_2
                val state = secondArg as f1.y6_2
                when (label) {
                    0 -> {
                        result.throwOnFailure()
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
                // The trigger is read again here instead of reusing the first reading, so a value
                // that changed during the suspension decides whether state.a() runs.
                if (state.b() && !(trigger as z1.z_2).a()) {
                    state.a()
                }
                return Unit
            }
            2 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Case 2: collects the EventSource events into a StateCollectors built
                        // from the j1_2 value in secondArg.
                        val events = (firstArg as EventSource).events
                        val collector = StateCollectors(secondArg as androidx.compose.runtime.j1_2, 1)
                        this.label = 1
                        // The return value of collect is not checked; label 1 is the resume point.
                        // Resuming there either rethrows a failure or throws a3.e_2(0), so this
                        // body never finishes with a value.
                        events.collect(collector, this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                        throw a3.e_2(0)
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
            }
            3 -> {
                // Case 3: if backInstance.k() is false, the body ends at once. Otherwise it passes
                // a progress flow to onBack and afterwards requires completed.element to be true,
                // or it throws.
                val backInstance = secondArg as i.f_2
                val completed: Ref.BooleanRef
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        if (!backInstance.k()) {
                            return Unit
                        }
                        completed = Ref.BooleanRef()
                        val onBack = backInstance.d
                        // backInstance.e must be non-null at this point; the !! throws
                        // NullPointerException otherwise.
                        val channel = backInstance.e!!
                        // The flow combines the channel with an a5.s_2 that holds the completed
                        // flag; the check after the call reads that same flag object.
                        val progress = zk.q(zk.d_2(channel, true), a5.s_2(completed, null, 2))
                        // completed is stored in firstArg because a local would not survive the
                        // suspension; label 1 reads it back from there.
                        firstArg = completed
                        this.label = 1
                        if (onBack.invoke(progress, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        completed = firstArg as Ref.BooleanRef
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                // If onBack returns without the flag being set, the body throws this
                // IllegalStateException.
                if (!completed.element) {
                    throw IllegalStateException("You must collect the progress flow")
                }
                return Unit
            }
            4 -> {
                // Case 4 fetches the publications list. Label 0 requests the endpoint URL, label 1
                // resumes with that URL, and label 2 resumes with the request's Result.
                // FetchStatus becomes Fetching at start and Fetched whenever the body completes,
                // successfully or not.
                val repo = secondArg as PublicationRepository
                val fetchStatus = repo.fetchStatus
                val scope = firstArg
                // Labels other than 0, 1 and 2 throw here, before the try, so this error reaches
                // the caller and is not turned into a failure Result.
                if (label != 0 && label != 1 && label != 2) {
                    throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                if (label == 0) {
                    result.throwOnFailure()
                }
                // Any Throwable raised inside, whether from a resume or from a call, is logged,
                // sets Fetched, and is returned as Result.failure instead of being thrown.
                val outcome: Result<Any?> = try {
                    val fetched: Result<Any?>
                    if (label == 2) {
                        result.throwOnFailure()
                        fetched = result.getOrNull() as Result<Any?>
                    } else {
                        val url: String?
                        if (label == 1) {
                            result.throwOnFailure()
                            url = result.getOrNull() as String?
                        } else {
                            Log.d("DeepLinkFlow", "[PubRepo] fetchPublications: STARTING network call")
                            fetchStatus.value = FetchStatus.Fetching
                            val endpoints = repo.endpointSource
                            firstArg = scope
                            this.label = 1
                            val endpoint = (endpoints as PublicationEndpoints).getPublicationsUrl(this)
                            if (endpoint === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            url = endpoint as String?
                        }
                        // Only the first 80 characters of the URL are logged; a null URL is logged
                        // as the text null.
                        Log.d("DeepLinkFlow", "[PubRepo] fetchPublications: url=" + url?.take(80) + "\u2026")
                        // A null URL gives a failure Result without sending any request;
                        // FetchStatus still becomes Fetched below.
                        if (url == null) {
                            Log.w("DeepLinkFlow", "[PubRepo] fetchPublications: empty url endpoint \u2192 failure")
                            fetched = Result.failure(Exception("Empty url endpoint"))
                        } else {
                            // The request and fallback blocks go to ph.q.B, and its return value
                            // becomes the Result. firstArg is cleared because the scope is not
                            // read after this point.
                            val request = RequestBlocks(repo, url, null, 5)
                            val fallback = AsyncBlocks(repo, null, 1)
                            firstArg = null
                            this.label = 2
                            val response = ph.q.B(request, fallback, this)
                            if (response === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            fetched = response as Result<Any?>
                        }
                    }
                    fetchStatus.value = FetchStatus.Fetched
                    Log.d("DeepLinkFlow", "[PubRepo] fetchPublications: DONE, success=" + fetched.isSuccess + ", error="
                            + fetched.exceptionOrNull()?.message)
                    fetched
                } catch (e: Throwable) {
                    Log.e("DeepLinkFlow", "[PubRepo] fetchPublications: EXCEPTION " + e.message, e)
                    fetchStatus.value = FetchStatus.Fetched
                    Result.failure(e)
                }
                return outcome
            }
            5 -> {
                // Case 5: runs k8.r0_2.b on the value in firstArg and calls onRefreshCompleted
                // once on each path. On normal completion it runs before Unit is returned; if the
                // call throws or resumes with a failure, it runs before the exception is rethrown.
                val onRefreshCompleted = secondArg as () -> Any?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        try {
                            val tracker = firstArg as k8.r0_2
                            this.label = 1
                            if (k8.r0_2.b(tracker, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            onRefreshCompleted()
                            throw e
                        }
                    }
                    1 -> try {
                        result.throwOnFailure()
                    } catch (e: Throwable) {
                        onRefreshCompleted()
                        throw e
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                onRefreshCompleted()
                return Unit
            }
            6 -> {
                // Case 6: the id comes from store.currentIdProvider, and a null id skips saving
                // entirely. Otherwise the BookmarkItem is mapped with that id and saved through
                // the bookmark repository.
                val store = firstArg as AnnotationStore
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val selector = store.currentIdProvider
                        val id = selector() as String?
                        if (id == null) {
                            return Unit
                        }
                        val repository = store.bookmarkRepository
                        val bookmark = BookmarkMapper.toBookmark(secondArg as BookmarkItem, id)
                        this.label = 1
                        if ((repository as BookmarkRepositoryImpl).saveBookmark(bookmark, this) === COROUTINE_SUSPENDED) {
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
            7 -> {
                // Case 7: upserts the ReaderNote, then calls store.refresh(). The refresh runs
                // after the save completes, whether the save finished at once or after a resume,
                // but not when the save fails.
                val store = firstArg as AnnotationStore
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val repository = store.noteRepository
                        val note = secondArg as ReaderNote
                        this.label = 1
                        if ((repository as NoteRepositoryImpl).upsertNote(note, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                store.refresh()
                return Unit
            }
            8 -> {
                // Case 8: the invoke value in firstArg is used as the CoroutineScope of the
                // AsyncBlocks action, which goes to zk.n_2.h together with flow.events.
                val scope = firstArg
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val flow = secondArg as BookReaderFlow
                        val events = flow.events
                        val action = AsyncBlocks(scope as CoroutineScope, flow, null, 4)
                        // firstArg is cleared before the suspension because the scope has already
                        // been captured by the action.
                        firstArg = null
                        this.label = 1
                        if (zk.n_2.h(events, action, this) === COROUTINE_SUSPENDED) {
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
            9 -> {
                // Case 9 loads a book. Label 0 looks up the FileState for flow.hash, label 1
                // resumes with it, and label 2 resumes after openPublication. A missing FileState
                // or identifier is logged, reported to the crash reporter, and ends in
                // onLoadFailed without opening anything.
                val flow = secondArg as BookReaderFlow
                if (label != 0 && label != 1 && label != 2) {
                    throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                if (label == 0) {
                    result.throwOnFailure()
                }
                // Exceptions from any step inside, but not other Throwables, are logged, reported
                // and turned into onLoadFailed; the body then returns Unit.
                try {
                    val identifier: String
                    if (label == 2) {
                        identifier = firstArg as String
                        result.throwOnFailure()
                    } else {
                        val loaded: Any?
                        if (label == 1) {
                            result.throwOnFailure()
                            loaded = result.getOrNull()
                        } else {
                            val source = flow.publicationSource
                            val hash = flow.hash
                            this.label = 1
                            loaded = suspendCall(this) { (source as PublicationRepository).findFileState(hash) }
                            if (loaded === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        val fileState = loaded as FileState?
                        if (fileState == null) {
                            Log.e("BookReaderFlow", "loadBook: FileState not found for hash=" + flow.hash)
                            val reporter = flow.crashReporter
                            val error = IllegalStateException("FileState not found for hash=" + flow.hash)
                            (reporter as CrashReporterImpl).report("BookReaderFlow: loadBook \u2014 FileState is null", error)
                            flow.onLoadFailed()
                            return Unit
                        }
                        val fileIdentifier = fileState.identifier
                        if (fileIdentifier == null) {
                            Log.e("BookReaderFlow", "loadBook: FileState has no identifier")
                            val reporter = flow.crashReporter
                            val error = IllegalStateException("FileState has no identifier for hash=" + flow.hash)
                            (reporter as CrashReporterImpl).report("BookReaderFlow: loadBook \u2014 identifier is null", error)
                            flow.onLoadFailed()
                            return Unit
                        }
                        // The state and onFileStateLoaded receive the FileState before
                        // openPublication, so they keep it even if opening then fails and
                        // onLoadFailed runs.
                        flow.state.update { state -> state.copy(fileState = fileState) }
                        flow.onFileStateLoaded.invoke(fileState)
                        // The identifier is kept in firstArg across the openPublication suspension
                        // and read back at label 2.
                        firstArg = fileIdentifier
                        this.label = 2
                        if (BookReaderFlow.openPublication(flow, fileState, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        identifier = fileIdentifier
                    }
                    // Observation by identifier and by hash starts only after openPublication
                    // returns without an exception.
                    BookReaderFlow.observeByIdentifier(flow, identifier)
                    BookReaderFlow.observeByHash(flow, flow.hash)
                } catch (e: Exception) {
                    Log.e("BookReaderFlow", "loadBook: EXCEPTION", e)
                    (flow.crashReporter as CrashReporterImpl).report("BookReaderFlow: loadBook exception", e)
                    flow.onLoadFailed()
                }
                return Unit
            }
            10 -> {
                // Case 10: returns whatever settingsRepository.save returns, either directly or,
                // after a resume, from the result.
                when (this.label) {
                    0 -> {
                        result.throwOnFailure()
                        val repository = (firstArg as BookReaderFlow).settingsRepository
                        val settings = secondArg as UserSettings
                        this.label = 1
                        return repository.save(settings, this)
                    }
                    1 -> {
                        result.throwOnFailure()
                        return result.getOrNull()
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
            }
            11 -> {
                // Case 11: the HighlightItem is mapped with HighlightMapper and saved through the
                // repository held in the b property of the firstArg object.
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val repository = (firstArg as com.google.android.material.datepicker.c_2).b
                        val highlight = HighlightMapper.toHighlight(secondArg as HighlightItem)
                        this.label = 1
                        if ((repository as HighlightRepositoryImpl).saveHighlight(highlight, this) === COROUTINE_SUSPENDED) {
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
            12 -> {
                // Case 12: builds an a1.r0_2 from the l0.c0_2 value and passes it with the o2.y_2
                // scope to d0.f3_2.c, returning Unit when that call finishes.
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val inputScope = firstArg as o2.y_2
                        val gesture = a1.r0_2(secondArg as l0.c0_2, null, 2)
                        this.label = 1
                        if (d0.f3_2.c(inputScope, gesture, this) === COROUTINE_SUSPENDED) {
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
            13 -> {
                // Case 13: waits 1000 through wk.y_2.l, then logs that neither callback arrived
                // and sends l9.b_2(7) to the yk.u_2 in secondArg.
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        this.label = 1
                        if (wk.y_2.l(1000L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                // The log and the send happen only after a successful resume; a failed resume
                // rethrows at label 1, and nothing is sent.
                h9.z_2.e().a(
                    l9.j_2.a,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                val notMet = l9.b_2(7)
                (secondArg as yk.u_2).m(notMet)
                return Unit
            }
            14 -> {
                // Case 14: the invoke value is a LoadState copied into uiState. Only a LoadError
                // also emits ShowError with its error into viewModel.events.
                val viewModel = secondArg as LibraryViewModel
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val loadState = firstArg as LoadState
                        viewModel.uiState.update { state -> state.copy(loadState = loadState) }
                        if (loadState is LoadError) {
                            val events = viewModel.events
                            val event = ShowError(loadState.error)
                            // firstArg is cleared before the emit suspends, because loadState is
                            // no longer needed.
                            firstArg = null
                            this.label = 1
                            if (suspendCall(this) { events.emit(event) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return Unit
            }
            15 -> {
                // Case 15: calls accessChecker.hasAccess, and label 1 resumes with its Boolean. A
                // false result emits ShowAccessDenied, with label 2 as the resume point after that
                // emit; true ends with no event.
                val viewModel = firstArg as LibraryViewModel
                val granted: Any?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val checker = viewModel.accessChecker
                        val request = secondArg as AccessRequest
                        this.label = 1
                        granted = checker.hasAccess(request, this)
                        if (granted === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                        granted = result.getOrNull()
                    }
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                if (!(granted as Boolean)) {
                    val events = viewModel.events
                    this.label = 2
                    if (suspendCall(this) { events.emit(ShowAccessDenied) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            16 -> {
                when (label) {
                    // Case 16: enqueues the DownloadRequest with the flag true and returns Unit
                    // once the enqueue finishes.
                    0 -> {
                        result.throwOnFailure()
                        val manager = (firstArg as LibraryViewModel).downloadManager
                        val request = secondArg as DownloadRequest
                        this.label = 1
                        if (manager.enqueue(request, true, this) === COROUTINE_SUSPENDED) {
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
            17 -> {
                // Case 17 starts a download for a CatalogItem, passing whether its format is PDF
                // and whether it is EPUB; both are false for any other format.
                val viewModel = firstArg as LibraryViewModel
                val outcome: Any?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val manager = viewModel.downloadManager
                        val item = secondArg as CatalogItem
                        val id = item.id
                        val format = item.format
                        val isPdf = format is PdfFormat
                        val isEpub = format is EpubFormat
                        val files = item.files
                        this.label = 1
                        outcome = manager.startDownload(id, isPdf, isEpub, files, true, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                        outcome = result.getOrNull()
                    }
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                // DownloadPending records the item as selectedItem. Completed, Cancelled and
                // Failed refresh the library. NotAllowed emits ShowAccessDenied, and any other
                // DownloadResult throws a3.e_2(0).
                val downloadResult = outcome as DownloadResult
                if (downloadResult is DownloadPending) {
                    // secondArg is cast again here because the item from label 0 is a local that
                    // does not survive the suspension.
                    val item = secondArg as CatalogItem
                    viewModel.uiState.update { state -> state.copy(selectedItem = item) }
                } else if (downloadResult != DownloadCompleted
                    && downloadResult != DownloadCancelled
                    && downloadResult != DownloadFailed
                ) {
                    if (downloadResult != DownloadNotAllowed) {
                        throw a3.e_2(0)
                    }
                    val events = viewModel.events
                    this.label = 2
                    if (suspendCall(this) { events.emit(ShowAccessDenied) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    viewModel.refresh()
                }
                return Unit
            }
            18 -> {
                when (label) {
                    // Case 18: emits the UiEvent into the events of the volume observer, then
                    // returns Unit.
                    0 -> {
                        result.throwOnFailure()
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
                // Case 19 handles one license state taken from firstArg. Some states notify
                // observers or dispatch a follow-up state directly; others run one of the
                // ContentSource step functions under labels 1 to 5, and each label resumes to the
                // same Unit return.
                val validation = secondArg as app.license.ContentSource
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val state = firstArg as app.license.LicenseState
                        // An ItemLookup state notifies observers with neither documents nor error.
                        if (state is app.license.ItemLookup) {
                            app.license.ContentSource.notifyObservers(validation, null, null)
                        } else if (state is app.license.ValidateLicense) {
                            // The bytes are parsed with nn.d_2. After the profile check below, the
                            // document goes to onLicenseValidated and then a ValidatedLicense
                            // state is dispatched, in that order.
                            val bytes = state.data
                            val document = nn.d_2(bytes)
                            // A document whose encryption profile differs from the basic-profile URI is rejected
                            // by throwing, unless validation.h is set.
                            if (!validation.h && document.encryption.profile != "http://readium.org/lcp/basic-profile") {
                                throw jn.o1_2(jn.n0_2.INSTANCE)
                            }
                            validation.onLicenseValidated(document)
                            validation.dispatch(app.license.ValidatedLicense(document))
                        } else if (state is app.license.FetchStatus) {
                            // A FetchStatus state runs firstStep with its license under label 1.
                            val document = state.license
                            this.label = 1
                            if (suspendCall(this) { app.license.ContentSource.firstStep(validation, document) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else if (state is app.license.ValidateStatus) {
                            // A ValidateStatus state is parsed into a StatusDocument and
                            // dispatched as ValidatedStatus without suspending.
                            val bytes = state.data
                            val status = app.license.StatusDocument(bytes)
                            validation.dispatch(app.license.ValidatedStatus(status))
                        } else if (state is app.license.FetchLicense) {
                            // A FetchLicense state runs secondStep with its status document under
                            // label 2.
                            val status = state.status
                            this.label = 2
                            if (suspendCall(this) { app.license.ContentSource.secondStep(validation, status) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else if (state is app.license.CheckLicenseStatus) {
                            // A missing rights start or end defaults to now, so an open side never
                            // fails the period test. For example, with a null start and an end
                            // before now, inPeriod is false because now is after end.
                            val document = state.license
                            val status = state.status
                            val statusChecked = state.statusDocumentTakesPrecedence
                            val now = Instant(kotlinx.datetime.Clock.System.now())
                            val rights = document.rights
                            val start = rights.start ?: now
                            val end = rights.end ?: now
                            val inPeriod = start <= now && now <= end
                            // The list contains null, so a missing status document is accepted,
                            // and so is a status of Active or Ready.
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
                                        // Ordinals 0, 1 and 5 fall back to the date error:
                                        // jn.q0_2(start) when start is after now, otherwise
                                        // jn.p0_2(end). For example, a start later than now gives
                                        // q0_2(start).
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
                                            jn.s0_2(updated, registrations.size)
                                        }
                                        // Ordinals 3 and 4 carry only the status update time,
                                        // which may be null.
                                        3 -> jn.r0_2(updated)
                                        4 -> jn.o0_2(updated)
                                        5 -> if (start > now) jn.q0_2(start) else jn.p0_2(end)
                                        else -> throw a3.e_2(0)
                                    }
                                } else {
                                    // Without a status document, the error depends on the dates
                                    // alone, with the same start-or-end choice as above.
                                    error = if (start > now) jn.q0_2(start) else jn.p0_2(end)
                                }
                            }
                            // ChunkEntry is dispatched whether error is null or not, so every
                            // CheckLicenseStatus state gets exactly one follow-up dispatch.
                            validation.dispatch(app.license.ChunkEntry(error))
                        } else if (state is app.license.RetrievePassphrase) {
                            // A RetrievePassphrase state runs fourthStep with its license under
                            // label 3.
                            val document = state.license
                            this.label = 3
                            if (suspendCall(this) { app.license.ContentSource.fourthStep(validation, document) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else if (state is app.license.ValidateIntegrity) {
                            // A ValidateIntegrity state runs fifthStep with the license and
                            // passphrase under label 4.
                            val document = state.license
                            val passphrase = state.passphrase
                            this.label = 4
                            if (suspendCall(this) { app.license.ContentSource.fifthStep(validation, document, passphrase) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else if (state is app.license.RegisterDevice) {
                            // A RegisterDevice state runs thirdStep with the license from its
                            // documents and its link under label 5.
                            val document = state.documents.license
                            val status = state.link
                            this.label = 5
                            if (suspendCall(this) { app.license.ContentSource.thirdStep(validation, document, status) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else if (state is app.license.Valid) {
                            // A Valid state notifies observers with its documents; a FailureState
                            // notifies with its error.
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
                    // Resuming after any step only rethrows a failure; no step result is read, so
                    // the body returns Unit.
                    1, 2, 3, 4, 5 -> result.throwOnFailure()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return Unit
            }
            20 -> {
                // Case 20: passes the m0.f_2 target and the runtime q value to ph.c_2.m, then
                // returns Unit.
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val target = firstArg as m0.f_2
                        val source = secondArg as androidx.compose.runtime.q
                        this.label = 1
                        if (ph.c_2.m(target, source, this) === COROUTINE_SUSPENDED) {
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
            21 -> {
                // Case 21: calls the block with the m8.a0_2 connection and returns the block's
                // result as its own, either directly or after a resume through result.getOrNull().
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val block = firstArg as (Any?, Any?) -> Any?
                        val connection = secondArg as m8.a0_2
                        this.label = 1
                        return block.invoke(connection, this)
                    }
                    1 -> {
                        result.throwOnFailure()
                        return result.getOrNull()
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
            }
            22 -> {
                // Case 22: same pattern as case 21, but the block receives the element inside the
                // Ref.ObjectRef, read when the body starts; later changes to the Ref are not seen.
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val block = firstArg as (Any?, Any?) -> Any?
                        val value = (secondArg as Ref.ObjectRef<*>).element
                        this.label = 1
                        return block.invoke(value, this)
                    }
                    1 -> {
                        result.throwOnFailure()
                        return result.getOrNull()
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
            }
            23 -> {
                // Case 23: same pattern with the m8.o_2 connection; firstArg was stored as
                // SuspendLambda, and is cast to a two-argument function to call it.
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val block = firstArg as SuspendLambda
                        val connection = secondArg as m8.o_2
                        this.label = 1
                        return (block as (Any?, Any?) -> Any?).invoke(connection, this)
                    }
                    1 -> {
                        result.throwOnFailure()
                        return result.getOrNull()
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
            }
            // Case 24 runs observeStore, with the invoke value as producer and the m9.b_2
            // controller from secondArg.
            24 -> return observeStore(result)
            25 -> {
                // Case 25: runs an a5.a0_2 built from the bytes and the client through wk.y_2.K
                // with wk.j0_2.a, returning that call's result directly or after a resume.
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val client = firstArg as ln.q
                        val bytes = secondArg as ByteArray
                        this.label = 1
                        return wk.y_2.K(wk.j0_2.a, a5.a0_2(bytes, client, null, 13), this)
                    }
                    1 -> {
                        result.throwOnFailure()
                        return result.getOrNull()
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
            }
            26 -> {
                // Case 26: builds an a1.o1_2 from the a1.z1_2 state and passes it to d0.e3_2.d
                // with the o2.y_2 scope, null and 7, then returns Unit.
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val inputScope = firstArg as o2.y_2
                        val state = secondArg as a1.z1_2
                        val onGesture = a1.o1_2(state, 2)
                        this.label = 1
                        if (d0.e3_2.d(inputScope, null, onGesture, this, 7) === COROUTINE_SUSPENDED) {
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
            27 -> return forwardCall(result)
            28 -> return executeUpdate(result)
            else -> {
                // Shows the unsupported-WebView dialog when the check fails.
                val check: Any?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // This branch expects a Context in firstArg and a ReaderViewModel in
                        // secondArg; the Context goes to ReaderSupport.checkEnabled.
                        val context = firstArg as Context
                        this.label = 1
                        check = ReaderSupport.checkEnabled(
                            context,
                            this
                        )
                        if (check === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                        check = result.getOrNull()
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                // A true result leaves the menu untouched; only false sets the error dialog.
                val isEnabled = check as Boolean
                if (isEnabled) {
                    return Unit
                }
                val viewModel = secondArg as ReaderViewModel
                // The dialog receives the unsupported-WebView description, true and the title
                // resource id, in that order.
                val errorDialogState =
                    ErrorDialogState(
                        ResourceString(
                            R.string.reader_webview_unsupported_description
                        ),
                        true,
                        R.string.reader_webview_unsupported_title
                    )
                // update swaps in only the errorDialog field; copy keeps every other field of the
                // current menuState.
                viewModel.menuState.update { menuState ->
                    menuState.copy(errorDialog = errorDialogState)
                }
                return Unit
            }
        }
    }
}
