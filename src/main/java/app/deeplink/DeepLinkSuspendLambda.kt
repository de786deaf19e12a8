/*
 * Runs one of many unrelated coroutine bodies, picked by the integer kind fixed at construction,
 * with up to three captured values cast to the types that body expects. The bodies cover starting
 * background work, syncing publications after a fetch, syncing table observation triggers,
 * handling a pending deep link, queueing bring-into-view scroll requests, turning network
 * callbacks into channel messages, and parsing and validating a license document, plus many small
 * UI steps. The value passed to invoke is read only by kinds 1, 2, 4, 5, 7 and 10; every other
 * kind ignores it. Captured values are cast only when invoke runs, so a kind built with the wrong
 * constructor or wrong values fails with a ClassCastException at call time, not at construction.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.deeplink

import actions.UserAction
import android.os.Build
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import bookmarkdata.LocalBookmarkStore
import bookmarks.BookmarkRemover
import books.LibraryBook
import bringintoview.ScrollIntoViewNode
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReadingSessionOptions
import com.telnetro.readingsystem.base.VisibleContentRectsResultData
import com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationData
import com.telnetro.readingsystem.exception.toTelnetroException
import com.evderio.reader.publication_network.PublicationResponse
import common.EventSource
import constraints.ConstraintListener
import constraints.ConstraintsNotMet
import constraints.IndividualNetworkCallback
import constraints.NetworkRequestController
import constraints.NetworkRequestTags
import constraints.SharedNetworkCallback
import database.DatabaseCalls
import deeplink.DeepLinkResult.AlreadyDownloading
import deeplink.DeepLinkParams
import deeplink.DeepLinkResult.DownloadStarted
import deeplink.DeepLinkResult.FileNotFound
import deeplink.FormatMismatch
import deeplink.DeepLinkResult.NoConnection
import deeplink.OpenedReader
import details.LocationDetailsLoader
import dialogs.MessageHost
import dialogs.RectSource
import entries.EntryDraft
import foreground.ForegroundNotifier
import geometry.Bounds
import gridscroll.GridScrollState
import java.util.concurrent.CancellationException
import jsonutil.JsonValues
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import launchers.ResultLauncher
import layout.LayoutNodeCoordinates
import lcp.LicenseService
import lcpcontainers.LicenseContainer
import lcpcontainers.WritableLicenseContainer
import lcpcore.InvalidDocument
import lcpcore.InvalidLicense
import lcpcore.InvalidSignature
import lcpcore.LicenseAuthentication
import lcpcore.LicenseParseException
import lcpcore.MalformedJson
import lcplinks.LicenseLink
import lcplinks.LinkList
import lcpparts.EncryptionInfo
import lcpparts.RightsInfo
import lcpparts.UserInfo
import lcpvalidation.LicenseValidator
import lcpvalidation.ObservePolicy
import app.license.RetrievedLicenseData
import listscroll.ListScrollState
import loading.ValueLoader
import locations.ReaderLocation
import main.MainUiState
import app.database2.MainViewModel
import main.NoConnectionError
import navigation.NavigationTree
import notes.NoteEntry
import notes.NoteItem
import org.json.JSONObject
import org.readium.r2.navigator.R2BasicWebView
import org.readium.r2.shared.util.AbsoluteUrl
import org.readium.r2.shared.util.Instant
import paging.PagerController
import publicationdata.PublicationRepositoryImpl
import publicationdata.RoomSyncMetadataStore
import readercore.ReaderBridge
import readercore.ReaderCallbacks
import readercore.ReaderContent
import readercore.ReaderScreenState
import readerdata.VisibleItem
import readerevents.AnnotationOpened
import readersession.PublicationNavigator
import readersession.ReaderSessionHost
import roomtracker.InvalidationSync
import roomtracker.PooledConnection
import roomtracker.TableObserveOp
import roomtracker.TransactionMode
import screens.ReaderScreenModel
import screens.SaveHandler
import scrolling.ScrollIntoViewRequest
import scrollpriority.ScrollPriority
import sheets.BottomPanelState
import sheets.PanelState
import tabs.TabAction
import tabs.TabSelection
import timber.log.Timber
import tracking.ConstraintTracker
import work.WorkConstraints
import work.WorkJob
import work.WorkLog
import workspec.WorkDescription

/**
 * One suspend block out of several unrelated ones; [kind] selects which block runs
 * and how the captured values are read.
 */
class DeepLinkSuspendLambda : suspend (Any?) -> Any? {
    /**
     * Set once at construction. The deferred constructor sets 10; the others take it from the
     * caller. Any value outside 0 to 28 falls to the else branch, which hides a bottom panel and
     * passes a book to a callback.
     */
    private val kind: Int
    /**
     * The captured values are stored untyped, and each branch casts them to its own types.
     * Constructors with fewer arguments leave the leading ones null, so a kind that reads
     * capturedA must come from the four-argument constructor.
     */
    private val capturedA: Any?
    private val capturedB: Any?
    private val capturedC: Any?

    constructor(capturedA: Any?, capturedB: Any?, capturedC: Any?, kind: Int) {
        this.kind = kind
        this.capturedA = capturedA
        this.capturedB = capturedB
        this.capturedC = capturedC
    }

    /**
     * Leaves capturedA null. This fits kinds that read only capturedB and capturedC, such as 5, 9
     * and 10.
     */
    constructor(capturedB: Any?, capturedC: Any?, kind: Int) {
        this.kind = kind
        this.capturedA = null
        this.capturedB = capturedB
        this.capturedC = capturedC
    }

    /**
     * Leaves capturedA and capturedB null. This fits kinds that read only capturedC, such as 1, 2,
     * 4, 7 and 21.
     */
    constructor(capturedC: Any?, kind: Int) {
        this.kind = kind
        this.capturedA = null
        this.capturedB = null
        this.capturedC = capturedC
    }

    /**
     * Binds kind 10. invoke runs the block with the passed scope as receiver, and its value or
     * exception completes the deferred.
     */
    constructor(deferred: CompletableDeferred<Any?>, block: suspend CoroutineScope.() -> Any?) {
        this.kind = 10
        this.capturedA = null
        this.capturedB = deferred
        this.capturedC = block
    }

    /**
     * Dispatches on kind. Kind 0 returns the awaited work result, kind 1 a Result holding the sync
     * list, kind 21 a navigation result, and kind 27 whatever the license retrieval resumes with.
     * Kinds 15 and 17 return what collect returns, and the rest return Unit.
     */
    override suspend fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val runner = capturedA as WorkRunner
                val worker = capturedB as WorkJob
                val workSpec = runner.workSpec
                // On API levels below 31, expedited work is first promoted through the foreground
                // notifier on the main thread executor. withContext returns only after promote
                // does, so startWork below always follows the promotion.
                if (workSpec.expedited && Build.VERSION.SDK_INT < 31) {
                    val foregroundNotifier = capturedC as ForegroundNotifier
                    val mainThreadExecutor = runner.taskExecutor.mainThreadExecutor
                    withContext(mainThreadExecutor.asCoroutineDispatcher()) {
                        foregroundNotifier.promote(worker, workSpec, runner.context)
                    }
                }
                WorkLog.get().debug(WorkExecution.TAG, "Starting work for " + workSpec.workerClassName)
                // Starts the worker and suspends in awaitResult. Its outcome becomes the result of
                // this branch.
                WorkExecution.awaitResult(worker.startWork(), worker)
            }
            1 -> {
                val repository = capturedC as PublicationRepositoryImpl
                val response = value as PublicationResponse
                Log.d(
                    "DeepLinkFlow",
                    "[PubRepo] fetchPublications: response received, publications=" + response.publications.size +
                        " \u2192 syncing local DB",
                )
                // The syncer takes the whole response and returns a list. That list is logged by
                // size and becomes the Result.success value of this branch.
                val redownload: List<*> = repository.syncer.sync(response)
                // The clock is read after the sync returns, so the stored last-sync time is never
                // earlier than the sync's completion.
                val currentTimeMillis = System.currentTimeMillis()
                val metadataStore = repository.syncMetadataStore as RoomSyncMetadataStore
                // Nothing here catches a failure of this write. An exception propagates out of the
                // branch instead of becoming a failed Result.
                DatabaseCalls.runSuspending(metadataStore.database) {
                    metadataStore.writeLastSync(currentTimeMillis)
                }
                Log.d("DeepLinkFlow", "[PubRepo] fetchPublications: sync complete, redownload size=" + redownload.size)
                Result.success(redownload)
            }
            2 -> {
                val connection = value as PooledConnection
                // A connection already inside a transaction is left alone and the branch returns
                // at once. Trigger changes from this branch therefore never run inside another
                // caller's transaction.
                if (connection.isInTransaction()) {
                    return Unit
                }
                val tracker = capturedC as InvalidationSync
                val observed = tracker.observedTables
                val syncLock = observed.syncLock
                // syncLock serializes whole sync passes. The inner observed.lock guards only the
                // counts and states, is held only while the operation array is built, and is
                // released before any database work.
                syncLock.lock()
                try {
                    // syncing stays true for the whole pass. The finally below resets it even when
                    // the trigger update throws.
                    observed.syncing = true
                    val operations: Array<TableObserveOp?>? = observed.lock.withLock {
                        // needsSync is cleared as soon as it is read. A later pass with no new
                        // request in between builds nothing.
                        if (observed.needsSync) {
                            observed.needsSync = false
                            val size = observed.observerCounts.size
                            val result = arrayOfNulls<TableObserveOp>(size)
                            var changed = false
                            for (index in 0 until size) {
                                // A table should be observed when its observer count is above
                                // zero, and this is compared with the last applied state. Example:
                                // counts [2, 0, 0] against states [false, true, false] give ADD,
                                // REMOVE, NO_OP, and the states become [true, false, false].
                                val shouldObserve = observed.observerCounts[index] > 0L
                                val states = observed.observedStates
                                val operation: TableObserveOp
                                if (shouldObserve != states[index]) {
                                    states[index] = shouldObserve
                                    operation = if (shouldObserve) TableObserveOp.ADD else TableObserveOp.REMOVE
                                    changed = true
                                } else {
                                    operation = TableObserveOp.NO_OP
                                }
                                result[index] = operation
                            }
                            // When every entry is NO_OP the result is null. No transaction is then
                            // opened for a pass that changes nothing.
                            if (changed) result else null
                        } else {
                            null
                        }
                    }
                    try {
                        if (operations != null && operations.isNotEmpty()) {
                            // All additions and removals of one pass are applied together in a
                            // single IMMEDIATE transaction on this connection.
                            connection.withTransaction(TransactionMode.IMMEDIATE) {
                                tracker.syncTriggers(operations, connection)
                            }
                        }
                    } finally {
                        observed.syncing = false
                    }
                } finally {
                    syncLock.unlock()
                }
                Unit
            }
            3 -> {
                val model = capturedA as ReaderScreenModel
                // The analytics event is built from the captured action and string. Only then is
                // the pending action cleared from the UI state.
                model.analyticsTracker.track(EventFactory.create(capturedB as UserAction, capturedC as String))
                model.uiState.update { it.copy(pendingAction = null) }
                Unit
            }
            4 -> {
                val handler = capturedC as SaveHandler
                val entry = value as EntryDraft
                // runCatching turns any failure of save into a call to onSaveFailed. The failure
                // is not rethrown, and the branch still returns Unit.
                val result = runCatching { handler.repository.save(entry) }
                if (result.exceptionOrNull() != null) {
                    handler.onSaveFailed()
                }
                Unit
            }
            5 -> {
                val controller = capturedC as NetworkRequestController
                val connectivityManager = controller.connectivityManager
                // value is the producer scope whose channel carries constraint states to the
                // collector.
                val producer = value as ProducerScope<Any?>
                val request = (capturedB as WorkConstraints).requiredNetworkRequest()
                // With no required network request there is nothing to watch. The channel is
                // closed and the branch ends, so the collector receives no states.
                if (request == null) {
                    producer.channel.close()
                    return Unit
                }
                // The timeout job runs in the producer's scope. The first state delivered through
                // onConstraintState cancels it, so reportTimeout runs to its end only while no
                // state has arrived.
                val timeoutJob = producer.launch { controller.reportTimeout(producer) }
                val onConstraintState: (Any) -> Unit = { state ->
                    timeoutJob.cancel()
                    producer.trySend(state)
                }
                val unregister: () -> Unit
                // From API 30, a shared callback handles the request and returns its own
                // unregister function. Earlier levels register a separate callback for each
                // request.
                if (Build.VERSION.SDK_INT >= 30) {
                    unregister = SharedNetworkCallback.addCallback(connectivityManager, request, onConstraintState)
                } else {
                    val callback = IndividualNetworkCallback(onConstraintState)
                    var registered = false
                    try {
                        WorkLog.get().debug(NetworkRequestTags.TAG, "NetworkRequestConstraintController register callback")
                        connectivityManager.registerNetworkCallback(request, callback)
                        registered = true
                    } catch (e: RuntimeException) {
                        // Only an exception whose class name ends in TooManyRequestsException is
                        // absorbed; any other RuntimeException propagates. The absorbed case is
                        // logged and sent as ConstraintsNotMet(7), which also cancels the timeout
                        // job.
                        if (!e.javaClass.name.endsWith("TooManyRequestsException", false)) {
                            throw e
                        }
                        WorkLog.get().error(
                            NetworkRequestTags.TAG,
                            "NetworkRequestConstraintController couldn't register callback",
                            e,
                        )
                        onConstraintState(ConstraintsNotMet(7))
                    }
                    // Because of the registered flag, a callback that failed to register is never
                    // passed to unregisterNetworkCallback.
                    unregister = {
                        if (registered) {
                            connectivityManager.unregisterNetworkCallback(callback)
                        }
                    }
                }
                // Suspends until the channel is closed or the producer is cancelled, and then
                // unregisters. The callback therefore lives exactly as long as the channel stays
                // open.
                producer.awaitClose { unregister() }
                Unit
            }
            6 -> {
                // Forwards each constraint state for this work spec to the listener. The branch
                // ends only when the tracker's flow completes or the coroutine is cancelled.
                val workSpec = capturedB as WorkDescription
                val listener = capturedC as ConstraintListener
                (capturedA as ConstraintTracker).track(workSpec).collect { state ->
                    listener.onConstraintsStateChanged(workSpec, state)
                }
                Unit
            }
            7 -> {
                val viewModel = capturedC as MainViewModel
                val uiState = viewModel.uiState
                val holder = viewModel.deepLinkHolder
                // value is used only in the log line below. The params actually handled are taken
                // from the holder.
                val pending = value as DeepLinkParams
                Log.d(
                    "DeepLinkFlow",
                    "[MainVM] pending received: publicationId=" + pending.publicationId + ", type=" + pending.type,
                )
                // getAndUpdate returns the stored params and leaves null behind, so each pending
                // deep link is consumed once. A repeated emission that finds the holder empty is
                // dropped by the check below.
                val params = holder.pending.getAndUpdate { null }
                Log.d("DeepLinkFlow", "[Holder] consume(): returned=" + params)
                if (params == null) {
                    Log.w("DeepLinkFlow", "[MainVM] consume() returned null \u2192 abort")
                    return Unit
                }
                Log.d("DeepLinkFlow", "[MainVM] calling fetchPublications() before handling deep link")
                // Publications are refreshed before the use case runs. A failed fetch is only
                // logged, and the deep link is handled either way.
                val fetchResult = viewModel.publicationRepository.fetchPublications()
                Log.d(
                    "DeepLinkFlow",
                    "[MainVM] fetchPublications() returned: success=" + fetchResult.isSuccess + ", error=" +
                        fetchResult.exceptionOrNull()?.message,
                )
                Log.d("DeepLinkFlow", "[MainVM] invoking HandleDeepLinkUseCase with params=" + params)
                val outcome = viewModel.handleDeepLinkUseCase(params)
                Log.d("DeepLinkFlow", "[MainVM] HandleDeepLinkUseCase result=" + outcome)
                // Every outcome except OpenedReader first requests that the reader be closed.
                // tryEmit does not suspend, and its boolean result only appears in the log.
                val openedReader = outcome is OpenedReader
                if (!openedReader) {
                    Log.d(
                        "DeepLinkFlow",
                        "[Holder] requestCloseReader(): emitted=" + holder.closeReaderRequests.tryEmit(Unit),
                    )
                }
                // Maps the outcome to one reaction. OpenedReader navigates, FormatMismatch and
                // FileNotFound set UI state fields, NoConnection emits an error event, and the two
                // download cases only log.
                when (outcome) {
                    is OpenedReader -> {
                        val hashFile = outcome.hashFile
                        Log.d("DeepLinkFlow", "[MainVM] \u2192 OpenedReader hashFile=" + hashFile + " (navigating to reader)")
                        viewModel.readerNavigation.openReader(hashFile)
                    }
                    is FormatMismatch -> {
                        val data = outcome.data
                        Log.d(
                            "DeepLinkFlow",
                            "[MainVM] \u2192 FormatMismatch: showing switch-format dialog, data=" + data,
                        )
                        uiState.update { it.copy(formatSwitchData = data) }
                    }
                    NoConnection -> {
                        Log.w("DeepLinkFlow", "[MainVM] \u2192 NoConnection: emitting NoConnectionError")
                        viewModel.errorEvents.emit(NoConnectionError)
                    }
                    FileNotFound -> {
                        Log.w("DeepLinkFlow", "[MainVM] \u2192 FileNotFound: showing deep-link error dialog")
                        uiState.update { it.copy(showDeepLinkError = true) }
                    }
                    DownloadStarted -> {
                        Log.d("DeepLinkFlow", "[MainVM] \u2192 DownloadStarted (silent)")
                    }
                    AlreadyDownloading -> {
                        Log.d("DeepLinkFlow", "[MainVM] \u2192 AlreadyDownloading (silent)")
                    }
                }
                Unit
            }
            8 -> {
                val node = capturedA as ScrollIntoViewNode
                val scrollable = node.scrollable
                // The provider recomputes bounds on every call. A queued request is therefore
                // compared using the node's current position, not the position it had when it was
                // queued.
                val boundsProvider: () -> Bounds? = {
                    node.localBounds(capturedB as LayoutNodeCoordinates, capturedC as RectSource)
                }
                val bounds = boundsProvider()
                // Nothing is queued when the node has no bounds or is already fully inside the
                // viewport, and the branch returns at once.
                if (bounds != null && !scrollable.isFullyVisible(bounds, scrollable.viewportSize)) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val request = ScrollIntoViewRequest(boundsProvider, continuation)
                        val queue = scrollable.requestQueue
                        val requests = queue.a
                        val currentBounds = boundsProvider()
                        // Bounds are read again inside the suspension. If they are gone by then,
                        // the caller resumes immediately without queuing.
                        if (currentBounds == null) {
                            continuation.resume(Unit)
                        } else {
                            // A caller that is cancelled removes its own request from the queue.
                            continuation.invokeOnCancellation { queue.a.remove(request) }
                            run enqueue@{
                                // Scans the queued requests from the last index down. If the new
                                // bounds lie inside an existing request's bounds, so that their
                                // intersection equals the new bounds, the request is inserted
                                // right after that entry and the scan stops. Example: new 10..20
                                // inside existing 0..50 intersect to 10..20, so the new request
                                // goes after that entry.
                                for (index in (0 until requests.size).reversed()) {
                                    val otherBounds =
                                        (requests.content[index] as ScrollIntoViewRequest).currentBounds()
                                    if (otherBounds != null) {
                                        val intersection = currentBounds.intersect(otherBounds)
                                        if (intersection == currentBounds) {
                                            requests.add(index + 1, request)
                                            return@enqueue
                                        }
                                        // When neither set of bounds contains the other, the
                                        // existing request and every request after it are
                                        // cancelled with the same cause. The scan then continues
                                        // toward index 0.
                                        if (intersection != otherBounds) {
                                            val cause = CancellationException(
                                                "bringIntoView call interrupted by a newer, non-overlapping call",
                                            )
                                            for (other in requests.size - 1 downTo index) {
                                                (requests.content[other] as ScrollIntoViewRequest)
                                                    .continuation.cancel(cause)
                                            }
                                        }
                                    }
                                }
                                // If no queued request contains the new bounds, the new request
                                // goes to the front.
                                requests.add(0, request)
                            }
                            // A new animation starts only when none is running, so one request
                            // never starts a second concurrent animation.
                            if (!scrollable.animationRunning) {
                                scrollable.startAnimation()
                            }
                        }
                    }
                }
                Unit
            }
            9 -> {
                val holder = capturedB as Ref.ObjectRef<Any?>
                // The loaded value is handed out through the shared ref instead of being returned;
                // the branch itself returns Unit.
                holder.element = (capturedC as ValueLoader).load()
                Unit
            }
            10 -> {
                val deferred = capturedB as CompletableDeferred<Any?>
                val block = capturedC as suspend CoroutineScope.() -> Any?
                val result = runCatching { block(value as CoroutineScope) }
                val error = result.exceptionOrNull()
                if (error == null) {
                    deferred.complete(result.getOrNull())
                } else {
                    deferred.completeExceptionally(error)
                }
                Unit
            }
            11 -> {
                val item = capturedB as VisibleItem
                val data: VisibleContentRectsResultData? = (capturedA as ReaderBridge).visibleContentRects(item.location)
                val rect = data?.boundingClientRect
                // The state changes only when rect data exists and its width is above 2.0. For
                // example, width 1.5 leaves the previous pair in place, while width 3.0 replaces
                // it with this item and rect.
                if (rect != null && rect.width > 2.0) {
                    (capturedC as MutableState<Any?>).value = Pair(item, rect)
                }
                Unit
            }
            12 -> {
                // With no selected location the branch returns at once. With a location but no
                // matching annotation, no event is sent.
                val location = (capturedA as ReaderScreenState).selectedLocationState.value ?: return Unit
                val annotation = (capturedB as ReaderBridge).findAnnotation(location)
                if (annotation != null) {
                    (capturedC as ReaderCallbacks).onEvent(AnnotationOpened(annotation))
                }
                Unit
            }
            13 -> {
                val setBusy = capturedA as (Boolean) -> Unit
                // Busy is set before waiting and cleared only after awaitReady returns normally.
                setBusy(true)
                val readerView = capturedB as ReaderView
                val systemView: TelnetroReadingSystemView =
                    (capturedC as MutableState<TelnetroReadingSystemView>).value
                ReaderContent.awaitReady(readerView, systemView, 1000L)
                setBusy(false)
                Unit
            }
            14 -> {
                try {
                    // Catches java.util.concurrent.CancellationException, which on the JVM is the
                    // same class coroutine cancellation uses, so a cancelled load ends quietly.
                    // Any other failure of load or onDetailsLoaded propagates.
                    val details = (capturedC as LocationDetailsLoader).load(capturedA as ReaderLocation)
                    (capturedB as ReaderBridge).onDetailsLoaded(details)
                } catch (e: CancellationException) {
                    // A cancelled load is dropped silently.
                }
                Unit
            }
            15 -> {
                // Passes each event, together with the shared state, to the launcher until the
                // event flow completes or the coroutine is cancelled.
                val launcher = capturedB as ResultLauncher
                val state = capturedC as MutableState<Any?>
                (capturedA as EventSource).events.collect { event -> launcher.handle(event, state) }
            }
            16 -> {
                val panel = capturedA as PanelState
                val visible = capturedC as MutableState<Boolean>
                // When the menu is expanded, visibility is set after one 400 ms wait and settle
                // follows right away. When collapsed, hiding waits 400 ms and settle waits another
                // 400 ms, so 800 ms pass in total.
                if ((capturedB as MutableState<MainUiState>).value.menu.expanded) {
                    delay(400L)
                    visible.value = true
                    panel.settle()
                } else {
                    delay(400L)
                    visible.value = false
                    delay(400L)
                    panel.settle()
                }
                Unit
            }
            17 -> {
                val host = capturedB as MessageHost
                val state = capturedC as MutableState<Any?>
                (capturedA as MainViewModel).events.collect { event -> host.handle(event, state) }
            }
            18 -> {
                val pager = capturedA as PagerController
                // Advances one page while a later page exists; on the last page the captured
                // callback runs instead. Example: with three items lastIndex is 2, so pages 0 and
                // 1 scroll forward and page 2 calls the callback.
                if (pager.currentPage < (capturedB as List<*>).lastIndex) {
                    pager.animateScrollToPage(pager.currentPage + 1)
                } else {
                    (capturedC as () -> Unit)()
                }
                Unit
            }
            19 -> {
                (capturedA as BottomPanelState).hide()
                (capturedB as (NoteItem) -> Unit)(capturedC as NoteItem)
                Unit
            }
            20 -> {
                (capturedA as ReaderSessionHost).sessionLauncher
                    .open(capturedB as ReadingSessionOptions, capturedC as String)
                Unit
            }
            21 -> {
                val navigator = capturedC as PublicationNavigator
                // The tree is fetched and built only when none is cached. After the fetch the
                // cache is checked again; if a tree was stored meanwhile, that one is returned and
                // the new tree is dropped. Any exception, cancellation included, becomes the Error
                // case of the result.
                runCatching {
                    var tree = navigator.cachedNavigation
                    if (tree == null) {
                        val navigationData: WebClientReaderPublicationNavigationData =
                            navigator.navigationSource.fetchNavigation(navigator.publicationIndex)
                        tree = NavigationTree.fromNavigationData(navigationData, navigator.publicationIndex)
                        val cached = navigator.cachedNavigation
                        if (cached != null) {
                            tree = cached
                        } else {
                            navigator.cachedNavigation = tree
                        }
                    }
                    TelnetroResult.Success(tree)
                }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
            }
            22 -> {
                val context = capturedA as CoroutineContext
                val flow = capturedB as Flow<Any?>
                val scope = capturedC as ProduceStateScope<Any?>
                // With an empty context the flow is collected in the caller's context; otherwise
                // collection runs under withContext. Each emitted value replaces the produced
                // state's value.
                if (context == EmptyCoroutineContext) {
                    flow.collect { scope.value = it }
                } else {
                    withContext(context) { flow.collect { scope.value = it } }
                }
                Unit
            }
            23 -> {
                // Deletes the entry keyed by the book's publication id and the note's locator. The
                // cast requires the remover's store to be a LocalBookmarkStore.
                val store = (capturedA as BookmarkRemover).bookmarkStore as LocalBookmarkStore
                store.dao.delete((capturedB as LibraryBook).publication.id, (capturedC as NoteEntry).locator)
                Unit
            }
            24 -> refreshIfChanged()
            25 -> refreshAndPublish()
            26 -> loadAndDispatch()
            27 -> parseLicenseDocument()
            28 -> resolveFragmentTarget()
            else -> {
                (capturedA as BottomPanelState).hide()
                (capturedB as (LibraryBook) -> Unit)(capturedC as LibraryBook)
                Unit
            }
        }
    }

    /**
     * Acts only when the selection changes. The list scrolls to item 0 at offset 0 before the new
     * selection is stored, so the new tab starts at the top. Selecting the current tab again does
     * nothing.
     */
    private suspend fun refreshIfChanged(): Any? {
        val target = capturedB as TabSelection
        val state = capturedA as MutableState<TabSelection>
        if (state.value != target) {
            val listState = capturedC as ListScrollState
            listState.scrollToItem(0, 0)
            state.value = target
        }
        return Unit
    }

    /**
     * Follows the same rule for a grid: scroll to item 0 first, then store the selection. An
     * unchanged selection leaves both as they are.
     */
    private suspend fun refreshAndPublish(): Any? {
        val target = capturedB as TabSelection
        val state = capturedA as MutableState<TabSelection>
        if (state.value != target) {
            (capturedC as GridScrollState).scrollToItem(0)
            state.value = target
        }
        return Unit
    }

    /**
     * Hides the bottom panel first, then passes the captured tab action to the callback.
     */
    private suspend fun loadAndDispatch(): Any? {
        (capturedA as BottomPanelState).hide()
        (capturedB as (TabAction) -> Unit)(capturedC as TabAction)
        return Unit
    }

    /**
     * Checks the license JSON read from the container, validates it, and suspends until the
     * service's retrieval completion calls onResult. A failed check throws LicenseParseException
     * inside the suspension block, and the exception reaches the caller.
     */
    private suspend fun parseLicenseDocument(): Any? {
        val service = capturedA as LicenseService
        val container = capturedB as LicenseContainer
        val authentication = capturedC as LicenseAuthentication
        return suspendCancellableCoroutine<Any?> { continuation ->
            val onResult: (Any?) -> Unit = { result -> continuation.resume(result) }
            // data is a var because the validator's callback replaces it with the stored license
            // bytes. validate receives the bytes read here, captured as licenseData beforehand.
            var data = container.read()
            val json: JSONObject
            try {
                // Decodes the bytes as UTF-8. Any parse failure is reported as MalformedJson
                // instead of the JSON library's exception.
                json = JSONObject(String(data, Charsets.UTF_8))
            } catch (e: Exception) {
                throw LicenseParseException(MalformedJson)
            }
            // provider, id and issued must be present strings, and issued must parse as an
            // Instant; otherwise InvalidLicense is thrown. updated is optional, and its parsed
            // value is not kept.
            if (JsonValues.optNullableString(json, "provider", false) == null) {
                throw LicenseParseException(InvalidLicense)
            }
            if (JsonValues.optNullableString(json, "id", false) == null) {
                throw LicenseParseException(InvalidLicense)
            }
            val issued = JsonValues.optNullableString(json, "issued", false)
            if (issued == null || Instant.parse(issued) == null) {
                throw LicenseParseException(InvalidLicense)
            }
            JsonValues.optNullableString(json, "updated", false)?.let { Instant.parse(it) }
            // encryption and links are required, and a missing one gives InvalidLicense. user and
            // rights fall back to empty objects when absent.
            val encryption = json.optJSONObject("encryption") ?: throw LicenseParseException(InvalidLicense)
            EncryptionInfo(encryption)
            val links = LinkList(json.optJSONArray("links") ?: throw LicenseParseException(InvalidLicense))
            UserInfo(json.optJSONObject("user") ?: JSONObject())
            RightsInfo(json.optJSONObject("rights") ?: JSONObject())
            // A missing signature object gives InvalidLicense. A signature missing its algorithm,
            // certificate or value string gives InvalidSignature.
            val signature = json.optJSONObject("signature") ?: throw LicenseParseException(InvalidLicense)
            if (JsonValues.optNullableString(signature, "algorithm", false) == null) {
                throw LicenseParseException(InvalidSignature)
            }
            if (JsonValues.optNullableString(signature, "certificate", false) == null) {
                throw LicenseParseException(InvalidSignature)
            }
            if (JsonValues.optNullableString(signature, "value", false) == null) {
                throw LicenseParseException(InvalidSignature)
            }
            // The links must include both a hint relation and a publication relation.
            if (links.firstWithRel("hint", null) == null || links.firstWithRel("publication", null) == null) {
                throw LicenseParseException(InvalidLicense)
            }
            try {
                // The publication link must become an AbsoluteUrl. A failure in the conversion or
                // the cast is reported as InvalidDocument.
                val publicationUrl = LicenseLink.url(links.firstWithRel("publication", null)!!) as AbsoluteUrl
            } catch (e: Exception) {
                throw LicenseParseException(InvalidDocument("The JSON is not representing a valid document", null))
            }
            Timber.d(json.toString())
            // The validator is told whether the container is writable and receives the service's
            // revocation list, device, network, passphrase and context dependencies. Its callback
            // stores a license through the service and updates data.
            val validation = LicenseValidator(
                authentication,
                container is WritableLicenseContainer,
                service.revocationList,
                service.deviceService,
                service.networkService,
                service.passphrases,
                service.context,
            ) { license -> data = service.storeLicense(container, license) }
            val licenseData = data
            val observer: (Any?, Any?) -> Unit = { documents, error ->
                service.completeRetrieval(documents, error, validation, onResult)
            }
            // validate starts before the observer is registered with ObservePolicy.Once. The
            // observer passes documents, error and onResult to completeRetrieval.
            validation.validate(RetrievedLicenseData(licenseData))
            LicenseValidator.observe(validation, ObservePolicy.Once, observer)
        }
    }

    private fun resolveFragmentTarget(): Any? {
        val webView = capturedA as R2BasicWebView
        try {
            webView.listener
            return null
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }
}
