package app.util.result

import org.readium.r2.shared.util.Try

/** Makes the two outcomes of a [Try]. */
@Suppress("FunctionName")
object Outcome {
    fun <S> Success(value: S): Try<S, Nothing> = Try.Success(value)

    fun <F> Failure(value: F): Try<Nothing, F> = Try.Failure(value)
}
