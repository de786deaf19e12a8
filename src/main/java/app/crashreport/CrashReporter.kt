/*
 * Implements reporting.CrashReporter by writing each message to the Android log under one shared
 * tag, and adds error and warn helpers outside the interface.
 */
package app.crashreport

import android.util.Log

class CrashReporter : reporting.CrashReporter {
    override fun logDebug(message: String) {
        Log.d("CrashReporter", message)
    }

    override fun logWarning(message: String?, throwable: Throwable) {
        // Falls back to the throwable's own message when none is given.
        Log.w("CrashReporter", message ?: throwable.message, throwable)
    }

    fun error(message: String, throwable: Throwable) {
        Log.e("CrashReporter", message, throwable)
    }

    fun warn(message: String) {
        Log.w("CrashReporter", message)
    }

    private companion object
}
