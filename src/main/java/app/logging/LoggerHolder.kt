package app.logging

import timber.log.Timber

/** The app's log, handed on to Timber's planted trees. */
object LoggerHolder {
    @JvmField
    val instance: AppLog = AppLog()

    /** The same log, under the name the Java callers use. */
    @JvmField
    val logger: AppLog = instance
}

class AppLog {
    fun error(throwable: Throwable) {
        Timber.e(throwable)
    }
}
