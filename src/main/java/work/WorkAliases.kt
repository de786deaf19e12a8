package work

import androidx.work.ListenableWorker
import androidx.work.Logger

/** WorkManager's logger. */
typealias WorkLog = Logger

/** A worker that WorkManager starts. */
typealias WorkJob = ListenableWorker

/** The constraints of a work request. */
typealias WorkConstraints = androidx.work.Constraints
