package app.download

import app.account3.CouchDbReplicationManager
import app.account3.ReplicationTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

/**
 * The block that restarts the [kind] replicator of [manager] after it stopped. [lock] is that
 * replicator's own lock: a stop reported while the same replicator is already being restarted is
 * dropped, so restarts never stack. Without a signed-in account nothing is started.
 */
fun SuspendBlock(
    lock: Mutex,
    kind: ReplicationTarget,
    manager: CouchDbReplicationManager,
): suspend CoroutineScope.() -> Unit = {
    if (lock.tryLock()) {
        try {
            val account = manager.accountService.loadAccount()
            if (account != null) {
                when (kind) {
                    ReplicationTarget.USER -> manager.startUserReplicator(account)
                    ReplicationTarget.PUBLICATION -> manager.startPublicationReplicator(account)
                }
            }
        } finally {
            lock.unlock()
        }
    }
}
