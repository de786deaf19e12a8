package l3

/** Compose text's inline-class helpers under the obfuscated name the first commit uses. */
object a_2 {
    /** throwIllegalArgumentException(message). */
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
