package checks

/** Argument checks that throw IllegalArgumentException with the caller's message. */
object Preconditions {
    /** Throws with [message]; callers reach it only when a requirement is broken. */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)

    /** Returns [value], or throws when it is null, naming the argument [name]. */
    @JvmStatic
    fun <T> assertNotNull(value: T?, name: String): T = value ?: fail("$name must not be null")
}
