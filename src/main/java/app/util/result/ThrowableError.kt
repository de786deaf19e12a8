package app.util.result

/** An error that carries the throwable that caused it. */
class ThrowableError<E : Throwable>(val cause: E) {
    val message: String? get() = cause.message

    override fun toString(): String = "ThrowableError($cause)"
}
