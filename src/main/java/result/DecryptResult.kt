package result

/** The result of an operation of the publication toolkit: a [Success] value or a [Failure] error. */
sealed class DecryptResult<out S, out F> {
    /** The value of a success, or null for a failure. */
    fun valueOrNull(): S? = (this as? Success<S>)?.value

    /** Same as [valueOrNull]. */
    fun get(): S? = valueOrNull()

    companion object {
        fun <S> success(value: S): DecryptResult<S, Nothing> = Success(value)

        fun <F> failure(error: F): DecryptResult<Nothing, F> = Failure(error)
    }
}

/** A successful result. */
data class Success<out S>(val value: S) : DecryptResult<S, Nothing>()

/** A failed result. */
data class Failure<out F>(val error: F) : DecryptResult<Nothing, F>()

/** The result under the name the licence container uses. */
typealias Outcome<S, F> = DecryptResult<S, F>

/** A failure under the name the resource readers use. */
typealias Error<F> = Failure<F>

/** An error described by a message, under the names the importers use. */
typealias ErrorInfo = mo.c_2

typealias MessageError = mo.c_2
