package app.dispatch2

/** The direction a replicator syncs in, under the name the replicator factories use. */
typealias SyncMode = ReplicatorType
