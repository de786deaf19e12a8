package app.account3

/** The replicator kind, under the name the replication manager uses. */
typealias ZipCentralEntry = ReplicationTarget
