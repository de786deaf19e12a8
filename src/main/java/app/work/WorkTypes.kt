package app.work

/*
 * WorkManager's own types, under the names the work database code uses.
 */
typealias BackoffPolicy = androidx.work.BackoffPolicy
typealias NetworkType = androidx.work.NetworkType
typealias OutOfQuotaPolicy = androidx.work.OutOfQuotaPolicy
typealias WorkInfo = androidx.work.WorkInfo
typealias Data = androidx.work.Data
typealias Constraints = androidx.work.Constraints
typealias ConstraintLogger = androidx.work.Logger
