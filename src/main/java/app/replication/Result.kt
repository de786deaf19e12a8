package app.replication

/** The state of a replicator as the account screen shows it. */
interface Result
