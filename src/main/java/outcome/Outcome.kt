package outcome

/** What an asset or content step came to: a [Success] with its value or a [Failure] with its error. */
sealed class Outcome<out T>

/** A step that gave its [value]. */
class Success<out T>(@JvmField val value: T) : Outcome<T>()

/** A step that failed with [error]. */
class Failure(@JvmField val error: Any?) : Outcome<Nothing>()
