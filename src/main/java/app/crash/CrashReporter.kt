package app.crash

/** The app's crash reporter, under the name the repositories use. */
typealias CrashReporter = reporting.CrashReporter

/** The app's reporter, which only logs. */
typealias CrashReporterImpl = app.crashreport.CrashReporter
