package app.config

/** The flag checks of the helpers; a flag is an Int where 0 means false. */
object ConfigParser {
    /** Any nonzero [flag] passes; 0 throws IllegalStateException. */
    @JvmStatic
    fun check(flag: Int) {
        if (flag == 0) {
            throw IllegalStateException("Check failed.")
        }
    }
}
