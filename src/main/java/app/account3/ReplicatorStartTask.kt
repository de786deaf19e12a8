/*
 * Starts the manager's replicators for one account, passing variant 0 as alwaysRebuild.
 */
package app.account3

import com.evderio.reader.account_domain.Account

class ReplicatorStartTask(val manager: CouchDbReplicationManager, val account: Account, val variant: Int) {
    suspend fun run() {
        manager.startReplicators(account, variant == 0)
    }

}
