package work

/** The application as the provider of WorkManager's configuration, used when WorkManager starts on demand. */
typealias ZipCentralEntry = androidx.work.Configuration.Provider
