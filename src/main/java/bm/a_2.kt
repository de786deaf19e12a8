package bm

import net.openid.appauth.internal.Logger

/** AppAuth's logger under the obfuscated names the first commit calls it by. */
class a_2 private constructor(private val logger: Logger) {
    /** Logs [message] formatted with [args] at [level], with [throwable] if any. */
    fun d(level: Int, throwable: Throwable?, message: String, vararg args: Any?) {
        logger.log(level, throwable, message, *args)
    }

    companion object {
        /** The shared logger. */
        @JvmStatic
        fun c(): a_2 = a_2(Logger.getInstance())

        /** Logs [message] formatted with [args] at debug level. */
        @JvmStatic
        fun b(message: String, vararg args: Any?) {
            Logger.debug(message, *args)
        }
    }
}
