/*
 * Runs one of many coroutine bodies, picked by caseIndex, behind a single suspend-lambda type.
 * captured holds the object that body works on, and label records where a suspended body resumes.
 * invoke makes a fresh copy through create and drives it with invokeSuspend. Each body checks the
 * incoming result and does its work. When a callee suspends, the body returns COROUTINE_SUSPENDED
 * and the same copy is resumed later with label already advanced. The bodies cover a WebView
 * capability probe, flow collection, license activation and refresh, sign-out cleanup, removing a
 * book from a collection, and several single delegating calls.
 */
package app.reader.tasks

import app.ui.FlowDispatcher
import a3.IllegalStateError
import app.sync.DispatchingSuspendLambda
import app.sync.MultiCollector
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import android.util.Log
import androidx.work.impl.workers.ConstraintTrackingWorker
import aq.LicenseEntry
import bk.SuspendLambda
import app.bridge.MessageSerializer
import app.bridge.WebViewValueCallback
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineLicenseOptions
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.exception.ApiKeyNotSetException
import com.telnetro.readingsystem.formatadapter.wpaudiobook.WpAudioPublicationLoadConfig
import app.startup.StateReader
import app.library2.BookmarkSync
import app.library2.DatabaseHolder
import app.db.DocumentQueries
import app.deeplink.WorkManagerImpl
import java.io.File
import app.publication.ProgressRepositoryImpl
import app.prefs.LibraryRepositoryImpl
import kh.AppContextHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import mh.TutorialStatus
import app.settings2.PurchaseRepositoryImpl
import app.collection.DatabaseProvider
import app.repository.CollectionRepositoryImpl
import app.reader5.ReaderStateHolder
import app.selection.EventSourceObserver
import app.reader7.StateTransform
import app.ui3.ResultChecks
import app.ui3.SharedStateViewModel
import app.ui3.TutorialViewModel2
import app.reader8.LicenseCredentials
import app.reader8.ReaderViewModel
import app.account4.AccountService
import qo.RefreshController
import app.reading.LibraryUiState
import app.reading.LibraryViewModelBase
import app.resource.FileResource
import app.resource.FileResourceTask
import app.audio.AudioTimelineLoader
import app.audio.MediaSessionController
import ub.SettingsRepositoryImpl
import app.collections.di.MemoryCacheHolder
import app.nativebridge.TelnetroBridge
import app.nativebridge.ConsoleMessage
import w.EventBuffer
import w9.StateSyncCollector
import w9.StateSyncController
import app.login.AuthorizationManager
import app.login.ReauthorizationRequest
import wk.CancellableContinuationImpl
import y0.ScopeHost
import yk.BufferOverflow
import z.SuspendingNode

/**
 * Each body casts captured to the type it expects, so pairing a caseIndex with the wrong object
 * fails with ClassCastException at that body's first cast, before any work is done.
 */
class ReaderSuspendTask(
    @JvmField val captured: Any?,
    completion: Continuation<Any?>?,
    @JvmField val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Starts at 0. A body sets it to the next step just before a call that may suspend, so the
     * resumed invokeSuspend takes the after-suspension branch. Any label a body does not expect
     * throws IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    companion object {
        /** Case 13 for a loaded audio publication's configuration: starts its licensed reading session. */
        suspend fun run(config: WpAudioPublicationLoadConfig) {
            // The cast lets the instance be called as a one-argument suspend function. The call
            // reaches invoke with null and the caller's continuation, so create makes the working
            // copy with that continuation as its completion, and run returns only when case 13 has
            // finished.
            @Suppress("UNCHECKED_CAST")
            (ReaderSuspendTask(config, null, 13) as suspend (Any?) -> Any?).invoke(null)
        }
    }

    /**
     * Same as the primary constructor with completion first; it only reorders the arguments.
     */
    constructor(
        completion: Continuation<Any?>?,
        captured: Any?,
        caseIndex: Int,
    ) : this(captured, completion, caseIndex)

    /**
     * value is ignored. The copy carries captured and caseIndex but a new label of 0, so every
     * invoke starts its body from the beginning, whatever state this instance is in.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ReaderSuspendTask(captured, completion as Continuation<Any?>, caseIndex) as Continuation<Unit>
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // p2 must be a Continuation; anything else fails the cast before the body runs.
        val task = create(p1, p2 as Continuation<*>) as ReaderSuspendTask
        if (caseIndex == 4) {
            // The collection started by case 4 never completes normally, so suspension is always reported.
            task.invokeSuspend(Result.success(Unit))
            return COROUTINE_SUSPENDED
        }
        // For other cases the body's own return goes up unchanged: Unit or a computed value when
        // finished, or COROUTINE_SUSPENDED while it waits.
        return task.invokeSuspend(Result.success(Unit))
    }

    /**
     * Most bodies have two states. At label 0 they do the work and may suspend once. At label 1
     * they only rethrow a failed resumption and return. Case 8 steps through labels 0 to 5
     * instead.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The bodies read the result as a continuation body compiled from Java does: the value
        // itself, or the failure that throwOnFailure rethrows.
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        val `$result`: Any? = result.value
        when (caseIndex) {
            0 -> {
                // At label 0 this body runs a capability probe in the WebView. At label 1 it
                // resumes with the probe's string. In both cases the outcome decides whether the
                // reader source is loaded or an error is reported.
                val view = captured as TelnetroReadingSystemView
                val result = if (label == 0) {
                    ResultChecks.throwOnFailure(`$result`)
                    // If webView is null, let yields null, result is null, and the
                    // unsupported-version branch below runs without any probe.
                    view.webView?.let {
                        it.webChromeClient = view.webChromeClient
                        it.webViewClient = view.requestHandler
                        // The probe runs against a blank page. The real reader source is loaded
                        // only after the probe passes, through loadWebViewSource.
                        it.loadUrl("about:blank")
                        label = 1
                        // label is already 1 when the callback is handed this continuation, so a
                        // later resumption with the script's string lands in the label 1 branch.
                        val continuation = CancellableContinuationImpl(1, intercepted())
                        continuation.s()
                        // Checks that the WebView supports async functions, Promise.prototype.finally and ResizeObserver.
                        it.evaluateJavascript(
                            "(function () {\n        try {\n        // Syntax sanity check (parse-level). Keep probe itself ES5.\n        var okSyntax = true;\n        try {\n          new Function('\"use strict\"; async function t(){ await Promise.resolve(1); } return true;')();\n        } catch (e) {\n          okSyntax = false;\n        }\n        var okPromiseFinally =\n          (typeof Promise !== \"undefined\") &&\n          Promise && Promise.prototype &&\n          (typeof Promise.prototype.finally === \"function\");\n        var okResizeObserver = (typeof ResizeObserver === \"function\");\n        return (okSyntax && okPromiseFinally && okResizeObserver) ? \"OK\" : \"NO\";\n        } catch (e) {\n        return \"NO\";\n        }\n        })();",
                            WebViewValueCallback(continuation, 0) as android.webkit.ValueCallback<String>
                        )
                        // If the string is available at once it is used directly. Otherwise the
                        // body suspends, and the string arrives later as the resumed result.
                        val outcome = continuation.r()
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        outcome as String
                    }
                } else if (label == 1) {
                    ResultChecks.throwOnFailure(`$result`)
                    `$result` as String
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // evaluateJavascript delivers the script value JSON-encoded, for example "OK"
                // wrapped in quotes, so contains is used rather than equality. A null result or a
                // "NO" result both take the else branch.
                if (result?.contains("OK") == true) {
                    // The bridge object is added before loadWebViewSource because a JavaScript
                    // interface becomes visible to pages loaded after it is added.
                    view.webView?.addJavascriptInterface(
                        TelnetroBridge(BridgeHandler(view, 0)),
                        "__telnetroAndroid"
                    )
                    view.loadWebViewSource()
                } else {
                    // When the probe fails, no page is loaded. The serialized unsupported-version
                    // notification is logged only when debugging is enabled, and the error
                    // listener is always called.
                    val messageHandler = view.messageHandler
                    val notification = ConsoleMessage.VERSION_UNSUPPORTED.notification
                    if (TelnetroReaderFramework.debugEnabled) {
                        Log.d("TelnetroWebViewConsole", MessageSerializer.serialize(notification))
                    }
                    messageHandler.errorListener.onError()
                }
                return Unit
            }

            1 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(`$result`)
                } else {
                    ResultChecks.throwOnFailure(`$result`)
                    // Passes a DispatchingSuspendLambda built over the host to wk.y_2.k with this
                    // as continuation. Whatever value it finishes with is discarded and the body
                    // returns Unit.
                    val host = captured as ScopeHost
                    label = 1
                    if (wk.y_2.k(DispatchingSuspendLambda(host, null, 29), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            2 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(`$result`)
                } else {
                    ResultChecks.throwOnFailure(`$result`)
                    val observer = captured as EventSourceObserver
                    label = 1
                    // A new EventBuffer is made on each run and shared only with this collector.
                    // The body finishes only when the events flow completes.
                    val buffer = EventBuffer()
                    val outcome = observer.source.events().collect(FlowDispatcher(11, buffer, observer), this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            3 -> {
                var outcome = `$result`
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    // The value that fetch produces becomes this body's result. On resumption it
                    // comes back as the resumed value and is returned unchanged after the failure
                    // check.
                    val resource = (captured as app.reader7.ChunkDataSource).source
                    label = 1
                    outcome = suspend { resource.fetch() }.startCoroutineUninterceptedOrReturn(this)
                }
                return outcome
            }

            4 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(`$result`)
                        // label is set to 1 before collection starts. COROUTINE_SUSPENDED is
                        // returned whether or not collect returned synchronously, matching the
                        // behaviour invoke relies on for case 4.
                        val viewModel = captured as SharedStateViewModel
                        val sharedState = viewModel.sharedState
                        val collector = MultiCollector(viewModel, 5)
                        label = 1
                        @Suppress("UNCHECKED_CAST")
                        suspend { sharedState.a.collect(collector as FlowCollector<Any?>) }.startCoroutineUninterceptedOrReturn(this)
                        return COROUTINE_SUSPENDED
                    }

                    // Resuming here means the collection returned. This body answers that with
                    // IllegalStateError(0) instead of finishing normally.
                    1 -> {
                        ResultChecks.throwOnFailure(`$result`)
                        throw IllegalStateError(0)
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            5 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(`$result`)
                } else {
                    ResultChecks.throwOnFailure(`$result`)
                    // Calls a on the state's field with the Settled value, the Default value and
                    // the block, then returns Unit once that call completes. Its returned value is
                    // discarded.
                    val state = captured as f1.g6_2
                    val settled = f1.h6_2.Settled
                    label = 1
                    val draggableState = state.a
                    val block = ac.i_2(4, 1, null)
                    val outcome = draggableState.a(settled, b0.y0_2.Default, block, this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            6 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(`$result`)
                } else {
                    ResultChecks.throwOnFailure(`$result`)
                    // The status is TutorialStatus(true). The call's own value is discarded and
                    // the body returns Unit.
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

            7 -> {
                // Checks the license of the view model's first open document. It returns Unit with
                // no license call when there is no document, no hash signature on its source
                // publication, or no entry for that signature.
                val controller = captured as ReaderViewModel
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(`$result`)
                        val readerDocument =
                            controller.documents.firstOrNull() as ReaderDocument?
                                ?: return Unit
                        val hashSignature =
                            readerDocument.readerPublication?.sourcePublication?.hashSignature
                                ?: return Unit

                        val licenseManager = controller.licenseManager
                        label = 1
                        val clock = licenseManager.clock

                        val entry = licenseManager.entries[hashSignature] as LicenseEntry?
                            ?: return Unit

                        // refreshing is set to true just before a refresh starts. A run that
                        // arrives while it is still set returns at once, so overlapping refreshes
                        // of one entry are skipped.
                        if (entry.refreshing) {
                            return Unit
                        }

                        // A missing key or secret throws ApiKeyNotSetException before either
                        // activation or refresh is attempted.
                        val options = ReadingSystemEngineLicenseOptions(
                            LicenseCredentials.apiKey ?: throw ApiKeyNotSetException(),
                            LicenseCredentials.apiSecret ?: throw ApiKeyNotSetException(),
                        )

                        val entryStartedAt = entry.startedAt
                        // A non-null startedAt means the entry was already activated, so only a
                        // refresh can happen here. A missing config or disabled refresh ends the
                        // run without one.
                        if (entryStartedAt != null) {
                            val config = licenseManager.config ?: return Unit
                            if (licenseManager.refreshDisabled) {
                                return Unit
                            }

                            // elapsed is in milliseconds and the interval is in seconds. Example:
                            // interval 600 gives 600000 ms; startedAt 1000000 and clock 1700000
                            // give elapsed 700000, which is at least 600000, so a refresh runs.
                            // With clock 1500000, elapsed is 500000 and nothing happens.
                            val elapsed = (clock.invoke() as Number).toLong() - entryStartedAt
                            if (elapsed >= config.refreshIntervalSeconds * 1000) {
                                entry.refreshing = true
                                val outcome = licenseManager.refresh(
                                    entry,
                                    config.refreshKey,
                                    config.refreshSecret,
                                    options,
                                    this
                                )
                                if (outcome === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            }
                            return Unit
                        }

                        // An entry that was never started gets the current clock time as its start
                        // and is activated with the credentials above.
                        entry.startedAt = clock.invoke() as Long
                        if (licenseManager.activate(entry, options, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }

                    // Both refresh and activation resume here, and the body simply finishes.
                    1 -> {
                        ResultChecks.throwOnFailure(`$result`)
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            8 -> {
                // Clears local account data step by step; the sign-out job is released on completion or failure.
                val service = captured as AccountService
                // state is the label at entry. Step k runs only when state is at most k-1, and
                // each step sets label before it can suspend. Example: suspending while settings
                // are cleared leaves label 2. On resumption the user-store and settings steps are
                // skipped and cleanup continues with the download cache.
                val state = label
                if (state !in 0..5) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // At state 0 a failed result is rethrown outside the try, so signOutJob is left
                // untouched. Failures on later resumptions happen inside the try and do clear it.
                if (state == 0) {
                    ResultChecks.throwOnFailure(`$result`)
                }
                try {
                    if (state != 0) {
                        ResultChecks.throwOnFailure(`$result`)
                    }
                    if (state == 0) {
                        // Step 0 issues the CancelAllWork request and stops replication and
                        // database listeners. Only then is the user store cleared.
                        val workManager = service.workManagerHolder.instance as WorkManagerImpl
                        val tracer = workManager.b.m
                        val serialExecutor = workManager.d.b as k8.f0_2
                        m2.f_2.B(tracer, "CancelAllWork", serialExecutor, i9.h0_2(workManager, 1))
                        val dbManager = (service.dbManagerProvider as nj.b_2).get() as BookmarkSync
                        Log.i("DbManager", "prepareForSignOut: stopping replicators and listeners")
                        dbManager.replication.stop()
                        dbManager.removeListeners()
                        val userStore = service.userStore
                        label = 1
                        // Each clearing lambda is handed to dn.b_2.v together with that
                        // repository's own dispatcher. The repositories are cleared in a fixed
                        // order: user store, settings, library, progress, purchases.
                        val outcome = dn.b_2.v(
                            userStore.dispatcher,
                            DispatchingSuspendLambda(userStore, null, 28),
                            this
                        )
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    if (state <= 1) {
                        val settingsRepository = service.settingsRepository
                        label = 2
                        val settingsImpl = settingsRepository as SettingsRepositoryImpl
                        val outcome = dn.b_2.v(
                            settingsImpl.dispatcher,
                            DispatchingSuspendLambda(settingsImpl, null, 25),
                            this
                        )
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    if (state <= 2) {
                        val cacheDir = (service.contextHolder as AppContextHolder).context.cacheDir
                        val downloadCacheFolder = File(cacheDir, "cache_downloads")
                        // Bottom-up order deletes files before their folder, so each directory is
                        // already empty when its own delete is tried. Any failed delete returns
                        // false and is ignored.
                        val fileWalker = downloadCacheFolder.walkBottomUp()
                        for (file in fileWalker) {
                            file.delete()
                        }

                        // The shared reference is cleared only when the call on the database
                        // returns normally. If it throws, the trace is printed and the reference
                        // stays set. The lock keeps other users of the holder from seeing a
                        // half-cleared state.
                        synchronized(DatabaseHolder.lock) {
                            val database = DatabaseHolder.database
                            if (database != null) {
                                try {
                                    database.l()
                                    DatabaseHolder.database = null
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        (service.memoryCacheHolder as MemoryCacheHolder).cache.clear()
                        val libraryRepository = service.libraryRepository
                        label = 3
                        val libraryImpl = libraryRepository as LibraryRepositoryImpl
                        val outcome = dn.b_2.v(
                            libraryImpl.dispatcher,
                            DispatchingSuspendLambda(libraryImpl, null, 10),
                            this
                        )
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    if (state <= 3) {
                        (service.readerStateHolder as ReaderStateHolder).reset()
                        // The reader state is reset before progress data is cleared, in the same
                        // step.
                        val progressRepository = service.progressRepository
                        label = 4
                        val progressImpl = progressRepository as ProgressRepositoryImpl
                        val outcome = dn.b_2.v(
                            progressImpl.dispatcher,
                            DispatchingSuspendLambda(progressImpl, null, 8),
                            this
                        )
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    if (state <= 4) {
                        val purchaseRepository = service.purchaseRepository
                        label = 5
                        val purchaseImpl = purchaseRepository as PurchaseRepositoryImpl
                        val outcome = dn.b_2.v(
                            purchaseImpl.dispatcher,
                            DispatchingSuspendLambda(purchaseImpl, null, 15),
                            this
                        )
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    // signOutJob is reset to null on failure as well as on success. The failure is
                    // then rethrown to the caller.
                    service.signOutJob = null
                    throw e
                }
                service.signOutJob = null
                return Unit
            }

            9 -> {
                var outcome = `$result`
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    // The controller's refresh result, whether immediate or delivered on
                    // resumption, is returned as this body's value.
                    val controller = captured as RefreshController
                    label = 1
                    outcome = controller.refresh(this)
                }
                return outcome
            }

            10 -> {
                val viewModel = captured as LibraryViewModelBase
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(`$result`)
                } else {
                    ResultChecks.throwOnFailure(`$result`)
                    // When nothing is pending removal, the edit is skipped and the body goes
                    // straight to reload.
                    val removal = (viewModel.uiState.value as LibraryUiState).pendingRemoval
                    if (removal != null) {
                        val repository = viewModel.collectionRepository
                        val bookId = removal.book.id
                        val collectionId = removal.collection.id

                        label = 1
                        val database =
                            ((repository as CollectionRepositoryImpl).databaseProvider as DatabaseProvider).database()
                        // If the collection document is missing, IllegalStateException with the
                        // collection id is thrown and reload is not called.
                        val collectionDocument = DocumentQueries.findMutableDocument(database, collectionId)
                            ?: throw IllegalStateException("Collection document for $collectionId not found")
                        val bookIds = (collectionDocument.f() as ab.s0_2).n()
                        // The document is written only when its bookIds list exists and contains
                        // the book. Otherwise it is left untouched.
                        if (bookIds != null && bookIds.f().contains(bookId)) {
                            val updatedBookIds: ab.n_2 = ab.r0_2()
                            val oldIds = bookIds.f()
                            // Every occurrence of the id is dropped. Example: removing "a" from a,
                            // b, a, c leaves b, c, which then replace the list under the bookIds
                            // key.
                            val remainingIds = ArrayList<Any?>()
                            for (id in oldIds) {
                                if (id != bookId) {
                                    remainingIds.add(id)
                                }
                            }
                            for (id in remainingIds) {
                                val value = id as String
                                val converted = if ((value as Any) === updatedBookIds) {
                                    (value as ab.n_2).g()
                                } else {
                                    i9.k0_2.L(value)
                                }
                                synchronized(updatedBookIds.a) {
                                    updatedBookIds.b.e(converted)
                                }
                            }
                            collectionDocument.z(updatedBookIds, "bookIds")
                            // label is 1, but nothing here suspends, so the save finishes within
                            // this call.
                            database.y0(collectionDocument)
                        }
                    }
                }
                // Runs after a completed edit and also when nothing was pending, so the UI reloads
                // in both cases.
                viewModel.reload()
                return Unit
            }

            11 -> {
                var outcome = `$result`
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    // The value from ConstraintTrackingWorker.f with this worker is returned as
                    // the body's result.
                    val worker = captured as ConstraintTrackingWorker
                    label = 1
                    outcome = ConstraintTrackingWorker.f(worker, this)
                }
                return outcome
            }

            12 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(`$result`)
                } else {
                    ResultChecks.throwOnFailure(`$result`)
                    // Runs a FileResourceTask for the resource through wk.y_2.K with
                    // dl.e_2.INSTANCE, then returns Unit.
                    val dispatcher = dl.e_2.INSTANCE
                    val resource = captured as FileResource
                    val task = FileResourceTask(resource, null, 0)
                    label = 1
                    if (wk.y_2.K(dispatcher, task, this) === COROUTINE_SUSPENDED) {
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
                    // The license manager is null when no app context is stored, and then no
                    // session is started. A session uses the config's reading-session options and
                    // hash signature.
                    val licenseManager = AudioTimelineLoader.appContext?.let { licensing.getLicenseManager(it) }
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

            14 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(`$result`)
                } else {
                    ResultChecks.throwOnFailure(`$result`)
                    val loader = captured as AudioTimelineLoader
                    // Collects the flow built by al.s_2 from the playback events, using a
                    // DispatchingSuspendLambda over the loader. The body ends only when that
                    // collection ends.
                    val events = yp.PlaybackEvents.events
                    val flow = al.s_2(events, 7)
                    val collector = DispatchingSuspendLambda(null, loader)
                    label = 1
                    if (zk.n_2.h(flow, collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            15 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(`$result`)
                } else {
                    ResultChecks.throwOnFailure(`$result`)
                    val controller = captured as StateSyncController
                    // Snapshot values from the StateReader feed the transformed flow, and the
                    // controller's StateSyncCollector collects it. The body returns Unit only
                    // after the flow completes.
                    val snapshots = androidx.compose.runtime.b_2.F(StateReader(controller, 21))
                    val transform = StateTransform(controller, null, 17)
                    val transformLatest = d0.i_2(transform, null)
                    val flow: al.f_2 = al.k_2(
                        transformLatest,
                        snapshots,
                        EmptyCoroutineContext,
                        -2,
                        BufferOverflow.SUSPEND
                    )
                    val collector = StateSyncCollector(controller)
                    label = 1
                    if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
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
                    // tryEmit is not awaited and its result is not checked, so the body never
                    // suspends even though label becomes 1.
                    events.tryEmit(request)
                }
                return Unit
            }

            17 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(`$result`)
                } else {
                    ResultChecks.throwOnFailure(`$result`)
                    val node = captured as SuspendingNode
                    label = 1
                    // Suspends until SuspendingNode.runUpdate finishes for this node, then returns
                    // Unit.
                    if (SuspendingNode.runUpdate(node, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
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
                    // Used for every caseIndex not listed above. captured must be a zk.h_2, and
                    // its collect runs with no collector passed.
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
