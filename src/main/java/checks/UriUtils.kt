package checks

/** The null check Java callers make on their parameters. */
object UriUtils {
    /** Throws NullPointerException naming the parameter [name] when [value] is null. */
    @JvmStatic
    fun checkNotNull(value: Any?, name: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
    }
}
