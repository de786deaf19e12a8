package app.result

/**
 * The outcome of an operation: a [Success] with its value or a [Failure] with its error.
 */
sealed class Outcome<out T> {
    val isSuccess: Boolean get() = this is Success

    companion object
}

class Success<out T>(@JvmField val value: T) : Outcome<T>()

class Failure(@JvmField val error: Any) : Outcome<Nothing>()

/** A failed outcome carrying [error]. */
fun <T> Outcome.Companion.failure(error: Any): Outcome<T> = Failure(error)
