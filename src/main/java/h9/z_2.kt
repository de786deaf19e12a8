package h9

import androidx.work.Logger

/**
 * WorkManager's Logger under the obfuscated name the first commit uses: [e] gives the current
 * logger, and the members hand on to its levels.
 */
class z_2 private constructor(private val logger: Logger) {
    /** debug. */
    fun a(tag: String, message: String) = logger.debug(tag, message)

    /** debug, with the throwable. */
    fun b(tag: String, message: String, throwable: Throwable) = logger.debug(tag, message, throwable)

    /** error, with the throwable. */
    fun d(tag: String, message: String, throwable: Throwable) = logger.error(tag, message, throwable)

    /** info. */
    fun f(tag: String, message: String) = logger.info(tag, message)

    /** warning. */
    fun h(tag: String, message: String) = logger.warning(tag, message)

    companion object {
        /** Logger.get(). */
        @JvmStatic
        fun e(): z_2 = z_2(Logger.get())
    }
}
