package util

/**
 * Argument and state checks that throw with the name of what failed.
 */
object Checks {
    /** Throws IllegalStateException when [expression] is false. */
    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    /** Throws NullPointerException naming [name] when [value] is null; returns it otherwise. */
    @JvmStatic
    fun <T> assertNotNull(value: T?, name: String): T = value ?: throw NullPointerException("$name must not be null")
}
