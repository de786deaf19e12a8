package com.evderio.reader

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.library2.LibraryDataManager
import com.evderio.reader.account_domain.Account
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
     * collections; for a signed-in account, it observes them and replication starts. A change of the same user's
     * account that already had both sessions (its sessions or tokens refreshed) starts nothing: replication runs,
     * and after a gateway 401 SyncTask restarts it with the new sessions itself.
     */
    class HomeRepositoryImpl(
        private val libraryRepo: LibraryDataManager,
        private val continuation: Continuation<*>?,
        private val kind: Int,
    ) : suspend (Any?) -> Unit {
        private var previous: Account? = null

        override suspend fun invoke(account: Any?) {
            val last = previous
            previous = account as Account?
            if (account == null) {
                libraryRepo.clearAll()
            } else if (last?.userSessionData == null || last.publicationSessionData == null || last.subject != account.subject) {
                libraryRepo.startSync(account)
            }
        }
    }
}
