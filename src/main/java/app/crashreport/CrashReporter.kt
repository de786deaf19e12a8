package app.crashreport

import android.util.Log

class CrashReporter : reporting.CrashReporter {
    override fun logDebug(message: String) {
        Log.d("CrashReporter", message)
    }

    override fun logWarning(message: String?, throwable: Throwable) {
        // Falls back to the throwable's own message when message is null.
        Log.w("CrashReporter", message ?: throwable.message, throwable)
    }

    private companion object
}
