/*
 * Sets up process-wide state when the application starts and tears part of it down when it
 * terminates. onCreate first runs initDependencies, which builds the worker configuration from two
 * named task providers and calls the superclass onCreate. It then does one-time Couchbase Lite
 * native setup (library load, error-message table, console logging, temp directory), starts
 * collecting account changes in the library data manager's scope, and sets reader license options.
 * onTerminate stops replication, cancels that same scope, disposes the collection repositories and
 * closes the shared bookmark database.
 */
package com.evderio.reader

import access.KotlinInternalUtils
import accounts.AccountService
import android.app.Application
import android.support.v4.media.session.l_2
import collect.EntryChecks
import collect.EntryMap
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.couchbase.lite.LiteCoreException
import com.couchbase.lite.internal.core.C4
import com.couchbase.lite.internal.core.C4Log
import com.couchbase.lite.internal.core.c0_2
import com.couchbase.lite.internal.d_2
import com.evderio.reader.app.R
import common.DatabaseError
import common.LogArea
import common.LogSeverity
import componentapi.ComponentOwner
import componentmanagers.ZipReadResult
import coroutines.CoroutineRunner
import sqlite.SqlDatabase
import app.di.WorkModule
import files.DirectoryUtils
import flow.ClassifierDestroyCheck
import injection.FactoryProvider
import app.library2.BookmarkStore
import app.library2.LibraryDataManager
import logging.LogSinkRegistry
import logsinks.ConsoleSink
import main.AppInjector
import main.SingletonComponentImpl
import provision.ProvisionChecks
import storage.LoadEpubDataSourceContinuation
import streams.ActionFlow
import streams.FlowUtils
import util.Checks
import work.ChunkEntry
import work.ZipCentralEntry
import workers.WorkerFactories
import java.io.File
import java.io.IOException
import java.lang.ref.SoftReference
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Scanner
import org.json.JSONException
import org.json.JSONObject

class EbooksApp : Application(), ZipCentralEntry, ComponentOwner {

    /**
     * Assigned only inside initDependencies. Reading it before then, directly or through
     * workManagerConfiguration, throws UninitializedPropertyAccessException.
     */
    lateinit var reactantLoop: ChunkEntry

    override val workManagerConfiguration: ChunkEntry
        get() = reactantLoop

    @JvmField
    var initialized = false

    @JvmField
    val lazyComponent = ZipReadResult(LoadEpubDataSourceContinuation(this))

    override val component: Any
        get() = lazyComponent.component

    /**
     * Can be called more than once. The wiring runs only on the first call, but super.onCreate
     * runs on every call, and onCreate relies on this method for that superclass call.
     */
    fun initDependencies() {
        if (!initialized) {
            initialized = true
            // Worker factory providers keyed by worker class name
            val entries = arrayOfNulls<Any>(4)
            // Entries alternate class name and then provider, so index 0 pairs with 1 and index 2
            // pairs with 3.
            entries[0] = "com.evderio.reader.core.DownloadTask"
            val singletonComponent = lazyComponent.component as AppInjector as SingletonComponentImpl
            val downloadTaskProvider = singletonComponent.appDefaultProvider as FactoryProvider
            entries[1] = downloadTaskProvider
            entries[2] = "com.evderio.reader.core.RemoveDownloadTask"
            val removeDownloadTaskProvider = singletonComponent.loadingProvider as FactoryProvider
            entries[3] = removeDownloadTaskProvider
            // Each name/provider pair is checked before the map is built from the array.
            EntryChecks.checkEntry("com.evderio.reader.core.DownloadTask", downloadTaskProvider)
            EntryChecks.checkEntry("com.evderio.reader.core.RemoveDownloadTask", removeDownloadTaskProvider)
            val workerFactory =
                WorkerFactories.create(EntryMap.create(2, entries, null))
            ProvisionChecks.checkNotNull(workerFactory)
            val workerConfig = WorkModule.provideConfiguration(workerFactory)
            ProvisionChecks.checkNotNull(workerConfig)
            // Stored only after both the factory and the configuration have passed their null
            // checks.
            reactantLoop = workerConfig
        }
        super.onCreate()
    }

    override fun onCreate() {
        initDependencies()

        // Couchbase Lite initialization
        val rootDir = filesDir
        // A scratch directory under filesDir. It is verified and handed to the native layer only
        // at the end of the guarded block.
        val scratchDir = File(filesDir, "CouchbaseLiteTemp")
        // getAndSet(true) lets only the caller that finds the flag unset run this block, so this
        // native setup happens at most once even if onCreate is entered again.
        if (!d_2.d.getAndSet(true)) {
            val appContext = applicationContext
            Checks.assertNotNull(appContext, "context")
            d_2.a.set(SoftReference(appContext))
            d_2.f = DirectoryUtils.verifyDir(rootDir)
            // Loaded before the first C4 call in this block.
            System.loadLibrary("LiteCoreJNI")
            C4.debug(false)

            val messages = HashMap<String, String>()
            try {
                d_2.a().resources.openRawResource(R.raw.errors).use { stream ->
                    val text = Scanner(stream, "UTF-8").useDelimiter("\\A").next()
                    val json = JSONObject(text)
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        messages[key] = json.getString(key)
                    }
                }
            } catch (e: IOException) {
                l_2.Z(LogArea.DATABASE, "Failed to load error messages", e)
            } catch (e: JSONException) {
                l_2.Z(LogArea.DATABASE, "Failed to load error messages", e)
            }
            // Published as an unmodifiable copy, so later changes to messages would not show
            // through.
            l_2.c = Collections.unmodifiableMap(HashMap(messages))

            val log = C4Log.create()
            val logManager = LogSinkRegistry(log)
            val allAreas = LogArea.allAreas
            val consoleDomains =
                if (allAreas != null) Collections.unmodifiableSet(HashSet(allAreas)) else allAreas
            val consoleSink = ConsoleSink(LogSeverity.WARNING, consoleDomains)
            val previousMode = logManager.legacyMode
            // The flag is set to false before the sink is attached. Finding it previously true
            // stops configuration with DatabaseError.
            logManager.legacyMode = false
            if (previousMode != null && previousMode != false) {
                throw DatabaseError("Cannot mix new and legacy logging", null as Exception?)
            }
            logManager.consoleSink = consoleSink
            val c4Log = logManager.c4Log
            val enabledDomains = HashSet<LogArea>()
            var lowestLevel = LogSeverity.NONE
            val sink = logManager.consoleSink
            var effectiveLevel: LogSeverity
            // effectiveLevel becomes the lower of the sink's level and NONE; with no sink it is
            // NONE. lowestLevel is then lowered to match when effectiveLevel is below it.
            if (sink != null) {
                effectiveLevel = sink.level
                if (effectiveLevel.compareTo(lowestLevel) >= 0) {
                    effectiveLevel = lowestLevel
                }
                enabledDomains.addAll(HashSet(sink.domains))
            } else {
                effectiveLevel = lowestLevel
            }
            if (effectiveLevel.compareTo(lowestLevel) < 0) {
                lowestLevel = effectiveLevel
            }
            // getAndSet returns the previous stored level, so c4Log.a is called only when the
            // stored effective level actually changes.
            if ((logManager.effectiveLevel.getAndSet(effectiveLevel) as LogSeverity) != effectiveLevel) {
                c4Log.a(effectiveLevel)
            }
            logManager.lowestLevel.set(lowestLevel)
            logManager.domains.set(enabledDomains)
            c4Log.b(lowestLevel, effectiveLevel, enabledDomains)
            consoleSink.log(LogSeverity.INFO, LogArea.DATABASE, "CBL-ANDROID Initialized: " + c0_2.c())
            // The registry becomes current only after its levels, domains and sink are set.
            // legacyMode is cleared to null last.
            LogSinkRegistry.current.set(logManager)
            logManager.legacyMode = null

            val tempDir = DirectoryUtils.verifyDir(scratchDir)
            try {
                // The temp path is set while holding d_2.e. A LiteCoreException here does not stop
                // startup.
                synchronized(d_2.e) {
                    C4.setTempDir(tempDir.absolutePath)
                }
            } catch (e: LiteCoreException) {
                l_2.Z(LogArea.DATABASE, "Failed to set c4TmpDir", e)
            }
        }

        // Runs on every onCreate, outside the one-time native block.
        val libraryRepo =
            (KotlinInternalUtils.get(this, SqlDatabase::class.java) as SingletonComponentImpl)
                .downloadSyncProvider.get() as LibraryDataManager

        val currentAccountChanges =
            (libraryRepo.accountService as AccountService).observeAccount()

        val onAccountChanged = ClassifierDestroyCheck(8)

        // Account emissions go through distinctBy, using the default key selector with
        // onAccountChanged as the comparison, before they reach the handler.
        val distinctAccounts = FlowUtils.distinctBy(
            currentAccountChanges,
            FlowUtils.defaultKeySelector,
            onAccountChanged as (Any?, Any?) -> Boolean,
        )
        // Launched in libraryRepo.scope, the same scope onTerminate cancels, so this collection is
        // tied to that cancellation.
        FlowUtils.launchIn(
            ActionFlow(distinctAccounts, AppHooks.HomeRepositoryImpl(libraryRepo, null, 21), 3),
            libraryRepo.scope,
        )

        // Telnetro reader license
        TelnetroReaderFramework.setLicenseOptions(
            "YOUR_TELNETRO_LICENSE_KEY",
            "YOUR_TELNETRO_LICENSE_TOKEN",
        )
    }

    /**
     * Replication is stopped and the scope is cancelled before the repositories are disposed. Work
     * launched in that scope is therefore asked to stop before the repositories it may use go
     * away.
     */
    override fun onTerminate() {
        super.onTerminate()
        val dbManager = KotlinInternalUtils.get(this, SqlDatabase::class.java) as SingletonComponentImpl
        val libraryManager = dbManager.downloadSyncProvider.get() as LibraryDataManager
        libraryManager.replicatorsOrchestrator.stopReplicators()
        CoroutineRunner.cancel(
            libraryManager.scope,
            null
        )

        libraryManager.bookStateCollectionRepository.dispose()
        libraryManager.fileStateRepository.dispose()
        libraryManager.userCollectionDocumentRepository.dispose()
        libraryManager.bookmarkCollectionRepository.dispose()
        libraryManager.highlightCollectionRepository.dispose()
        libraryManager.noteCollectionRepository.dispose()
        libraryManager.readerSettingsCollectionRepository.dispose()

        // Closing and clearing happen under BookmarkStore.lock. Code that takes the same lock sees
        // either the open database or null, never a closed instance.
        synchronized(BookmarkStore.lock) {
            val database = BookmarkStore.database
            if (database != null) {
                database.close()
            }
            BookmarkStore.database = null
        }
    }
}
