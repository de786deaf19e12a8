package app.util.result

import org.readium.r2.shared.util.Try

/** Makes the two outcomes of a [Try]. */
@Suppress("FunctionName")
object Outcome {
    fun <S> Success(value: S): Try<S, Nothing> = Try.success(value)

    fun <F> Failure(value: F): Try<Nothing, F> = Try.failure(value)
}
