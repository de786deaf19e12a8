/*
 * Keeps nine collection repositories and a replication manager, and starts or stops their
 * observation as a group. startSync points every repository at the account's subject, then starts
 * the replicators. clearAll stops each repository observing.
 */
package app.library2

import account.AccountService
import app.account3.CouchDbReplicationManager
import app.db.DbManager
import android.util.Log
import com.evderio.reader.account_domain.Account
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class LibraryDataManager (
    val accountService: AccountService,
    val bookStateCollectionRepository: DbManager,
    val fileStateRepository: DbManager,
    val userCollectionDocumentRepository: DbManager,
    val bookmarkCollectionRepository: DbManager,
    val highlightCollectionRepository: DbManager,
    val noteCollectionRepository: DbManager,
    val readerSettingsCollectionRepository: DbManager,
    val deviceSettingRepository: DbManager,
    val renroVanSyncRepository: DbManager,
    val replicatorsOrchestrator: CouchDbReplicationManager,
    couchDatabase: BookmarkStore,
      ) : LibraryDataContract, LibraryDataAccess {
    /**
     * Because of SupervisorJob, a failed child coroutine cancels neither this scope nor its
     * siblings; Dispatchers.IO runs work on the pool meant for blocking calls.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)


    /**
     * Stops the same nine repositories that startSync starts, but does not call the replication
     * manager.
     */
    fun clearAll() {
        bookStateCollectionRepository.stopObserving()
        fileStateRepository.stopObserving()
        userCollectionDocumentRepository.stopObserving()
        bookmarkCollectionRepository.stopObserving()
        highlightCollectionRepository.stopObserving()
        noteCollectionRepository.stopObserving()
        readerSettingsCollectionRepository.stopObserving()
        deviceSettingRepository.stopObserving()
        renroVanSyncRepository.stopObserving()
    }

    /**
     * Runs for each signed-in account (EbooksApp's account hook): the nine repositories observe their collections
     * for the account's user, then the user and publication replicators start.
     */
    suspend fun startSync(account: Account) {
        // The first failure ends the remaining steps. A repository that throws leaves the later
        // repositories unobserved and the replicators unstarted, and the error is only logged.
        try {
            listOf(bookStateCollectionRepository, fileStateRepository, userCollectionDocumentRepository,
                bookmarkCollectionRepository, highlightCollectionRepository, noteCollectionRepository,
                readerSettingsCollectionRepository, deviceSettingRepository, renroVanSyncRepository,
            ).forEach { it.observeCollectionState(account.subject) }
            replicatorsOrchestrator.startReplicators(account, false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("LibraryDataManager", "startSync failed", e)
        }
    }

}
