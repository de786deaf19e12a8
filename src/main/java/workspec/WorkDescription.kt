package workspec

/** A stored work request as WorkManager runs it. */
typealias WorkDescription = androidx.work.impl.model.WorkSpec
