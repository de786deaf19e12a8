package work

/** WorkManager's configuration. */
typealias ChunkEntry = androidx.work.Configuration
