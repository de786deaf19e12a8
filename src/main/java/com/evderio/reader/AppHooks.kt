package com.evderio.reader

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.library2.LibraryDataManager
import kotlin.coroutines.Continuation

/** Hooks that EbooksApp and MainActivity attach to the running program. */
object AppHooks {
    /** Observes the lifecycle of the whole app process with [observer]. */
    @JvmStatic
    fun registerObserver(observer: LifecycleObserver) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    /**
     * Runs on each account change: when the account is gone (signed out), the library stops observing its
     * collections; for a signed-in account, it observes them and replication starts.
     */
    class HomeRepositoryImpl(
        private val libraryRepo: LibraryDataManager,
        private val continuation: Continuation<*>?,
        private val kind: Int,
    ) : suspend (Any?) -> Unit {
        override suspend fun invoke(account: Any?) {
            if (account == null) {
                libraryRepo.clearAll()
            } else libraryRepo.startSync(account as com.evderio.reader.account_domain.Account)
        }
    }
}
