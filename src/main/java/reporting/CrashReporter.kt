package reporting

/** Where the app reports what went wrong; the app's reporter only logs. */
interface CrashReporter : app.logging.Logger {
    fun logDebug(message: String)

    fun logWarning(message: String?, throwable: Throwable)
}
