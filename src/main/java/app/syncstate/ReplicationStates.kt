package app.syncstate

import app.replication.Result

/** A replicator's state, under the name the replication manager uses. */
typealias ReplicationStatus = Result

/** The replicator is starting and has nothing to transfer yet. */
data object Starting : Result

/** The replicator is connecting to the gateway. */
data object Connecting : Result

/** The replicator is up to date and waiting for changes. */
data object Idle : Result

/** The gateway cannot be reached. */
data object Offline : Result

/** The replicator has stopped. */
data object Stopped : Result
