// Replacement for Readium written for this project: the success-or-failure result type.
package org.readium.r2.shared.util

/**
 * Either a [Success] holding a value or a [Failure] holding an error.
 */
public sealed class Try<out S, out F> {

    public class Success<out S>(public val value: S) : Try<S, Nothing>()

    public class Failure<out F>(public val value: F) : Try<Nothing, F>()

    public companion object {
        public fun <S> success(success: S): Try<S, Nothing> = Success(success)

        public fun <F> failure(failure: F): Try<Nothing, F> = Failure(failure)
    }
}

/** The success value, or the failure thrown. */
public fun <S, F : Throwable> Try<S, F>.getOrThrow(): S =
    when (this) {
        is Try.Success -> value
        is Try.Failure -> throw value
    }
