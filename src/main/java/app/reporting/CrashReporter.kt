package app.reporting

/** The app's crash reporter, under the name the database managers use. */
typealias CrashReporter = reporting.CrashReporter

/** The app's reporter, which only logs. */
typealias DefaultCrashReporter = app.crashreport.CrashReporter
