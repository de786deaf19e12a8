package crashreporting

/** The app's crash reporter. */
typealias CrashReporter = reporting.CrashReporter
