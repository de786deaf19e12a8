/*
 * Runs one of two recovery steps for a CouchDbReplicationManager, chosen by variant. Variant 0
 * loads the account and, while holding the manager's startLock, launches SyncTask in the caller's
 * scope and waits for it. Any other variant restarts the replicators through ReplicatorStartTask
 * and stores that job in replicatorJob.
 */
package app.account3

import app.flow2.SyncTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountSyncTask(val manager: CouchDbReplicationManager, val variant: Int) {
    suspend fun run(scope: CoroutineScope) {
        when (variant) {
            // Runs after an unauthorized replication error, one at a time under the start lock.
            0 -> {
                // A failed or empty account load gives null here, and the run still goes ahead
                // with that null account.
                val account = runCatching { manager.accountService.loadAccount() }.getOrNull()
                // tryLock returns false while another run holds the lock, so a concurrent
                // unauthorized error is dropped rather than queued.
                if (manager.startLock.tryLock(owner = null)) {
                    try {
                        val job = scope.launch(block = SyncTask(account, manager))
                        // Joining keeps startLock held until SyncTask finishes, and the finally
                        // block releases it even on cancellation.
                        job.join()
                    } finally {
                        manager.startLock.unlock(owner = null)
                    }
                }
            }
            // Restarts the replicators when one of them is missing, failed, stopped or offline.
            else -> {
                val runningJob = manager.replicatorJob
                // An active replicatorJob means a restart is already running, so this request ends
                // here.
                if (runningJob != null && runningJob.isActive) {
                    return
                }
                val account = runCatching { manager.accountService.loadAccount() }.getOrNull() ?: return
                manager.cancelJobs()
                val userNeedsStart = CouchDbReplicationManager.isActive(manager, manager.userReplicator)
                val publicationNeedsStart = CouchDbReplicationManager.isActive(manager, manager.publicationReplicator)
                if (userNeedsStart || publicationNeedsStart) {
                    manager.replicatorJob = scope.launch { ReplicatorStartTask(manager, account, 0).run() }
                }
            }
        }
    }

}
