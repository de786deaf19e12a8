package p9

// WorkManager's work model classes under the obfuscated names the first commit's Kotlin code uses.

/** A unit of work as WorkManager stores it. */
typealias w_2 = androidx.work.impl.model.WorkSpec

/** The progress a running work reports, as WorkManager stores it. */
typealias q = androidx.work.impl.model.WorkProgress
