package app.replication

/** No replicator state is known yet: the account screen's state before the first status comes in. */
data object UnknownUser : Result
