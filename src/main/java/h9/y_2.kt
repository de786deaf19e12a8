package h9

/** WorkManager's ListenableWorker under the obfuscated name the first commit uses. */
typealias y_2 = androidx.work.ListenableWorker
