package app.util

/**
 * The outcome of decoding bytes: a [Success] with the decoded value, or a [Failure] with what
 * went wrong.
 */
sealed class DecryptResult {
    companion object {
        /** A failed outcome carrying [error]. */
        @JvmStatic
        fun failure(error: Throwable): DecryptResult = Failure(error)
    }
}

/** A decoded [value]. */
class Success(val value: Any?) : DecryptResult()

/** Decoding failed with [error]. */
class Failure(val error: Throwable) : DecryptResult()

/** A failed outcome carrying [error]. */
fun failure(error: Throwable): DecryptResult = Failure(error)
