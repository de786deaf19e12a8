/*
 * Owns the user and publication replicators, builds them from the stored CouchDB config and the
 * account's session ids, and writes each one's state into its own MutableStateFlow.
 * startReplicators tears everything down first and then starts the user replicator before the
 * publication one. onReplicatorStatus maps each replicator change to a status value. On an
 * unauthorized error it launches AccountSyncTask variant 0 on the manager's scope. replicatorJob,
 * the two replicator fields and startLock are shared with AccountSyncTask.
 */
package app.account3

import android.util.Log
import app.account4.AccountService
import app.download.SuspendBlock
import app.library2.ReplicatorFactory
import app.syncstate.Connecting
import app.replication.Failure
import app.syncstate.Idle
import app.syncstate.Offline
import app.replication.Replication
import app.syncstate.ReplicationStatus
import app.syncstate.Starting
import app.syncstate.Stopped
import app.tasks.CouchDbConfigStorage
import app.dispatch2.Replicator
import com.couchbase.lite.ReplicatorActivityLevel
import app.dispatch2.ReplicatorChange
import com.evderio.reader.account_domain.Account
import com.evderio.reader.couch_db.config.CouchDbConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.util.Locale

class CouchDbReplicationManager(val couchDbConfigStorage: CouchDbConfigStorage, val accountService: AccountService, val collectionsFactory: ReplicationCollections, @JvmField val userReplicatorStatusFlow: MutableStateFlow<ReplicationStatus>, @JvmField val publicationReplicatorStatusFlow: MutableStateFlow<ReplicationStatus>) {
    var publicationJob: Job? = null
    @JvmField
    var publicationReplicator: Replicator? = null
    /**
     * Children run on Dispatchers.IO under a SupervisorJob, so one failed launch from
     * dispatchState or the unauthorized path does not cancel the scope or its other children.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * All three mutexes start unlocked. dispatchState picks primaryLock or secondaryLock by kind,
     * and AccountSyncTask holds startLock during its variant-0 run.
     */
    val primaryLock = Mutex(false)
    val secondaryLock = Mutex(false)
    val startLock = Mutex(false)
    var userJob: Job? = null
    @JvmField
    var userReplicator: Replicator? = null
    /**
     * Holds the restart job launched by AccountSyncTask, and further restart requests return early
     * while it is active.
     */
    var replicatorJob: Job? = null

    /**
     * Both session data objects are required, and if either is missing, everything is stopped and
     * nothing starts.
     */
    suspend fun startReplicators(account: Account, alwaysRebuild: Boolean) {
        if (account.userSessionData == null || account.publicationSessionData == null) {
            Log.e("CouchDbReplication", "Cannot start replication: user/publication session data is null")
            replicatorJob = null
            stopReplicators()
            return
        }
        // Clearing replicatorJob before stopReplicators keeps it from cancelling the very job that
        // is running this call when it came from AccountSyncTask's restart branch.
        replicatorJob = null
        stopReplicators()
        cancelJobs()
        // stopReplicators has just cleared both fields, so each start method passes its STOPPED
        // check and builds a new replicator.
        startUserReplicator(account)
        startPublicationReplicator(account)
    }

    fun cancelJobs() {
        userJob?.cancel()
        userJob = null
        publicationJob?.cancel()
        publicationJob = null
    }

    /**
     * Picks the lock by ordinal: 0 uses primaryLock and 1 uses secondaryLock. Any other ordinal
     * throws NoWhenBranchMatchedException before anything is launched.
     */
    fun dispatchState(kind: ZipCentralEntry) {
        val lock = when (kind.ordinal) {
            0 -> primaryLock
            1 -> secondaryLock
            else -> throw NoWhenBranchMatchedException()
        }
        // The launch returns at once, and the block runs later on the IO scope with the chosen
        // lock.
        scope.launch(block = SuspendBlock(lock, kind, this))
    }

    suspend fun startPublicationReplicator(account: Account) {
        // The config is loaded outside the try, so a failing loadConfig throws to the caller
        // instead of being recorded as Failure.
        val config: CouchDbConfig = couchDbConfigStorage.loadConfig()
        val sessionId = account.publicationSessionData?.sessionId
        if (sessionId == null) {
            Log.e("CouchDbReplication", "Cannot start publication replication: Session Id is null")
            publicationReplicatorStatusFlow.value = Failure(IllegalStateException("Session Id null"))
            return
        }
        val current = publicationReplicator
        // A replicator in any state other than STOPPED, including OFFLINE, is left as it is and no
        // new one is built.
        if (current != null && current.status.state != ReplicatorActivityLevel.STOPPED) {
            return
        }
        try {
            val existing = publicationReplicator
            // The field is cleared before stop and close, so if either throws, the catch records
            // Failure and the field no longer points at the old replicator.
            publicationReplicator = null
            existing?.stop()
            existing?.close()
            // The publication path passes 0 to ReplicatorFactory and 1 to StateChangeListener,
            // while the user path passes the reverse.
            val replicatorFactory = ReplicatorFactory(config, 0)
            val collections = collectionsFactory.publicationCollections(account)
            val replicator = replicatorFactory.createReplicator(collections, sessionId)
            publicationReplicator = replicator
            // The listener is attached before start, so the first state changes after start reach
            // it.
            replicator.addChangeListener(StateChangeListener(replicator, this, 1))
            publicationReplicator?.start()
            val continuous = publicationReplicator?.config?.continuous
            val type = publicationReplicator?.config?.mode
            Log.i("CouchDbReplication", "PUBLICATION replicator STARTED — config: continuous=" + continuous + ", type=" + type)
        } catch (e: Exception) {
            Log.e("CouchDbReplication", "Error starting publication replication: " + e, e)
            publicationReplicatorStatusFlow.value = Failure(e)
        }
    }

    /**
     * Follows the same steps as startPublicationReplicator, using the user session id, the user
     * collections and the user status flow.
     */
    suspend fun startUserReplicator(account: Account) {
        val config: CouchDbConfig = couchDbConfigStorage.loadConfig()
        val sessionId = account.userSessionData?.sessionId
        if (sessionId == null) {
            Log.e("CouchDbReplication", "Cannot start user replication: Session Id is null")
            userReplicatorStatusFlow.value = Failure(IllegalStateException("Session Id null"))
            return
        }
        val current = userReplicator
        if (current != null && current.status.state != ReplicatorActivityLevel.STOPPED) {
            return
        }
        try {
            val existing = userReplicator
            userReplicator = null
            existing?.stop()
            existing?.close()
            val replicatorFactory = ReplicatorFactory(config, 1)
            val collections = collectionsFactory.userCollections(account)
            val replicator = replicatorFactory.createReplicator(collections, sessionId)
            userReplicator = replicator
            replicator.addChangeListener(StateChangeListener(replicator, this, 0))
            userReplicator?.start()
            val continuous = userReplicator?.config?.continuous
            val type = userReplicator?.config?.mode
            Log.i("CouchDbReplication", "USER replicator STARTED — config: continuous=" + continuous + ", type=" + type)
        } catch (e: Exception) {
            Log.e("CouchDbReplication", "Error starting user replication: " + e, e)
            userReplicatorStatusFlow.value = Failure(e)
        }
    }

    /**
     * Cancels the restart job, then clears, stops and closes each present replicator, and finally
     * cancels userJob and publicationJob. Exceptions are logged, not rethrown.
     */
    fun stopReplicators() {
        try {
            replicatorJob?.cancel()
            replicatorJob = null
            val user = userReplicator
            if (user != null) {
                userReplicator = null
                user.stop()
                user.close()
            }
            val publication = publicationReplicator
            if (publication != null) {
                publicationReplicator = null
                publication.stop()
                publication.close()
            }
            cancelJobs()
        } catch (e: Exception) {
            Log.e("CouchDbReplication", "Error stopping replicators: " + e, e)
        }
    }

    /**
     * kind only names the replicator in the logs, and onStopped runs only when the state is
     * STOPPED.
     */
    fun onReplicatorStatus(change: ReplicatorChange, flow: MutableStateFlow<ReplicationStatus>, kind: ZipCentralEntry, onStopped: () -> Any?) {
        val replicatorName = kind.name
        val status = change.status
        val completed = status.progress.completed
        val total = status.progress.total
        val error = status.error
        val state = status.state
        val message = error?.message
        Log.d("CouchDbReplication", "" + replicatorName + " replicator state: level=" + state + ", completed=" + completed + ", total=" + total + ", error=" + message)
        // A Failure set here lasts only for unauthorized errors. For any other error the when
        // below still runs, and each of its five branches overwrites flow.value.
        if (error != null) {
            val code = error.code
            Log.e("CouchDbReplication", "" + replicatorName + " replicator error: " + error.message + " (code: " + code + ")", error)
            flow.value = Failure(error)
            // A null message becomes an empty string, so then only the numeric codes can match.
            // Matching is case-insensitive, so a message such as "HTTP 401 Unauthorized" matches
            // through either substring.
            val lowered = error.message?.lowercase(Locale.ROOT) ?: ""
            // Unauthorized errors trigger a fresh session before replication resumes.
            if (code == 401 || code == 10401 || lowered.contains("401") || lowered.contains("unauthorized")) {
                // The early return leaves flow at Failure and skips onStopped even when the state
                // is STOPPED.
                scope.launch { AccountSyncTask(this@CouchDbReplicationManager, 0).run(this) }
                return
            }
        }
        when (status.state) {
            ReplicatorActivityLevel.STOPPED -> {
                Log.w("CouchDbReplication", "" + replicatorName + " replicator STOPPED — completed=" + completed + "/" + total + ", error=" + error?.message)
                flow.value = Stopped
                // This runs after flow is set to Stopped, so observers already see Stopped when it
                // runs.
                onStopped.invoke()
            }
            ReplicatorActivityLevel.OFFLINE -> {
                Log.w("CouchDbReplication", "" + replicatorName + " replicator OFFLINE")
                flow.value = Offline
            }
            ReplicatorActivityLevel.CONNECTING -> {
                Log.d("CouchDbReplication", "" + replicatorName + " replicator CONNECTING")
                flow.value = Connecting
            }
            ReplicatorActivityLevel.IDLE -> {
                Log.d("CouchDbReplication", "" + replicatorName + " replicator IDLE — completed=" + completed + "/" + total + " (sync up to date)")
                flow.value = Idle
            }
            ReplicatorActivityLevel.BUSY -> {
                // The percentage uses integer division: 30 of 120 gives 25, 1 of 3 gives 33, and a
                // total of 0 skips the division and gives 0.
                val level = if (total > 0) {
                    completed * 100L / total
                } else {
                    0L
                }
                Log.d("CouchDbReplication", "" + replicatorName + " replicator BUSY — completed=" + completed + "/" + total + " (" + level + "%)")
                // Only a total of 0 or less reports Starting. A positive total with nothing
                // completed reports Replication(0).
                if (level <= 0L && total <= 0L) {
                    flow.value = Starting
                } else {
                    flow.value = Replication(level)
                }
            }
        }
    }


    companion object {
        // True when the replicator is missing, reports an error, or is stopped or offline.
        fun isActive(manager: CouchDbReplicationManager, replicator: Replicator?): Boolean {
            if (replicator == null) {
                return true
            }
            val status = replicator.status
            if (status.error != null) {
                return true
            }
            // The when covers all five activity levels without an else, so CONNECTING, IDLE and
            // BUSY count as running and are not restarted.
            return when (status.state) {
                ReplicatorActivityLevel.STOPPED, ReplicatorActivityLevel.OFFLINE -> true
                ReplicatorActivityLevel.CONNECTING, ReplicatorActivityLevel.IDLE, ReplicatorActivityLevel.BUSY -> false
            }
        }
    }
}
