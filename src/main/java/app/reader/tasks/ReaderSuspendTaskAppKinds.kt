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
import android.util.Log
import androidx.datastore.preferences.core.edit
import app.account4.AccountService
import app.library2.DatabaseHolder
import app.prefs.VisibilityRepository
import app.reader5.ReaderStateHolder
import app.settings2.ViewerSettingsRepository
import java.io.File
import app.reader8.LicenseCredentials
import app.reader8.ReaderViewImpl
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineLicenseOptions
import com.telnetro.readingsystem.exception.ApiKeyNotSetException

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

        /** Case 7, run when the reading position of [view] changed: the licence check of its publication's session. */
        internal suspend fun checkLicense(view: ReaderViewImpl) {
            @Suppress("UNCHECKED_CAST")
            (ReaderSuspendTask(view, null, 7) as suspend (Any?) -> Any?).invoke(null)
        }

        /** Case 8, the body the account service's sign-out launches: clears the signed-in user's local data. */
        suspend fun signOut(service: AccountService) {
            @Suppress("UNCHECKED_CAST")
            (ReaderSuspendTask(service, null, 8) as suspend (Any?) -> Any?).invoke(null)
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

            8 -> {
                // Clears local account data step by step; the sign-out job is released on completion or failure.
                // This build names the steps' parts as the account service holds them: WorkManager's CancelAllWork
                // by its public call; the stop of replication and listeners by the sign-out clean-up that the DI
                // hands the service; each store's key removal (DispatchingSuspendLambda kinds 28, 10 and 15) by an
                // edit of its data store; its memory cache by the local library database that the service holds. The
                // theme and reading-preferences stores that the original clears too (kinds 25 and 8) are not in this build.
                val service = captured as AccountService
                val state = label
                // label records the last step that suspended, and each "state <= n" block runs
                // that step onward.
                if (state !in 0..4) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (state == 0) {
                    ResultChecks.throwOnFailure(`$result`)
                }
                try {
                    // Failures from a resumed step are rethrown inside the try so the catch below
                    // still clears signOutJob.
                    if (state != 0) {
                        ResultChecks.throwOnFailure(`$result`)
                    }
                    if (state == 0) {
                        // Pending work is cancelled and replication and listeners are stopped
                        // before any store is cleared, so nothing writes into data that is being
                        // wiped.
                        service.workManagerHolder.workManager.cancelAllWork()
                        val dbManager = service.dbManagerProvider
                        Log.i("DbManager", "prepareForSignOut: stopping replicators and listeners")
                        label = 1
                        if (suspend { dbManager.run() }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    if (state <= 1) {
                        val userStore = service.userStore
                        label = 2
                        // Each store is cleared through its own data store. label is set first so
                        // a resume continues with the next step.
                        // The account goes with the sign-in state, so the root shows the tutorial again.
                        val accountStore = service.accountRepository as storage.ProgressStoreImpl
                        val outcome = suspend {
                            userStore.dispatcher.edit { it.remove(userStore.key) }
                            accountStore.dispatcher.edit { it.remove(accountStore.accountKey) }
                        }.startCoroutineUninterceptedOrReturn(this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    if (state <= 2) {
                        val cacheDir = service.contextHolder.context.cacheDir
                        val downloadCacheFolder = File(cacheDir, "cache_downloads")
                        // Bottom-up order deletes files before their folders, so each folder is
                        // empty when its turn comes. Failed deletes are ignored.
                        val fileWalker = downloadCacheFolder.walkBottomUp()
                        for (file in fileWalker) {
                            file.delete()
                        }

                        // The database reference is dropped only if closing and deleting it succeed. On failure
                        // the trace is printed and the reference is kept.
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

                        (service.memoryCacheHolder as app.collections.di.ReadingSessionDaoImpl).db.clearAllTables()
                        val libraryImpl = service.libraryRepository as VisibilityRepository
                        label = 3
                        val outcome = suspend { libraryImpl.dispatcher.edit { it.remove(libraryImpl.visibilityKey) } }
                            .startCoroutineUninterceptedOrReturn(this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    if (state <= 3) {
                        (service.readerStateHolder as ReaderStateHolder).resetState()
                        val purchaseImpl = service.purchaseRepository as ViewerSettingsRepository
                        label = 4
                        // Only these three keys are removed, and other settings stay stored.
                        val outcome = suspend {
                            purchaseImpl.dispatcher.edit {
                                it.remove(purchaseImpl.toolBarLabelsVisibleKey)
                                it.remove(purchaseImpl.highlightBordersVisibleKey)
                                it.remove(purchaseImpl.volumeButtonTurnPagesEnabledKey)
                            }
                        }.startCoroutineUninterceptedOrReturn(this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    // signOutJob is cleared both on failure and on normal completion, so it never
                    // stays set once this body has ended.
                    service.signOutJob = null
                    throw e
                }
                service.signOutJob = null
                return Unit
            }

            // The first commit's case 7, its calls pointed at the licence manager's members that do
            // that work: its sessions by hash signature (a session's startMillis and refreshing), its
            // clock, its current licence (minReadDuration is the interval, includeValidationData
            // and licenseToken what the status check takes), its block, validateLicense (the
            // refresh) and refreshIfStale (the activation).
            7 -> {
                val controller = captured as ReaderViewImpl
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(`$result`)
                        // With no document, no hash signature or no license entry, nothing happens
                        // and the body completes.
                        val readerDocument = controller.getReaderDocuments().firstOrNull()
                            ?: return Unit
                        val hashSignature = readerDocument.readerPublication.sourcePublication.hashSignature

                        val licenseManager = controller.licenseManager
                        label = 1
                        val clock = licenseManager.clock

                        val entry = licenseManager.sessions[hashSignature]
                            ?: return Unit

                        if (entry.refreshing) {
                            return Unit
                        }

                        // Missing credentials throw ApiKeyNotSetException even when no activation
                        // or refresh would happen.
                        val options = ReadingSystemEngineLicenseOptions(
                            LicenseCredentials.apiKey ?: throw ApiKeyNotSetException(),
                            LicenseCredentials.apiSecret ?: throw ApiKeyNotSetException(),
                        )

                        val entryStartedAt = entry.startMillis
                        // A null startMillis means the session was never activated, so activation
                        // is done below instead of a refresh.
                        if (entryStartedAt != null) {
                            val config = licenseManager.currentLicense ?: return Unit
                            if (licenseManager.isLicenseBlocked) {
                                return Unit
                            }

                            // Clock values are compared in milliseconds. With a 300 s interval, a
                            // refresh starts once 300000 ms have passed since startMillis.
                            val elapsed = clock() - entryStartedAt
                            if (elapsed >= config.minReadDuration * 1000L) {
                                // Set before the call, so any invocation made while the refresh
                                // runs returns early at the refreshing check.
                                entry.refreshing = true
                                val outcome = suspend {
                                    licenseManager.validateLicense(entry, config.includeValidationData, config.licenseToken, options)
                                }.startCoroutineUninterceptedOrReturn(this)
                                if (outcome === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            }
                            return Unit
                        }

                        // startMillis is recorded before activation, so a later call takes the
                        // refresh path rather than activating again.
                        entry.startMillis = clock()
                        if (suspend { licenseManager.refreshIfStale(entry, options) }
                                .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(`$result`)
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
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
