package crash

/** The crash reporter, under the name its callers in this package use. */
typealias CrashReporter = reporting.CrashReporter
