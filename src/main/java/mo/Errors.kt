package mo

import org.readium.r2.shared.util.Try

// The error and result types of the publication toolkit, under the obfuscated names the first commit uses.
// Results are the toolkit's Try.

/** An error described by a message, for the developer. */
open class c_2(private val message: String, private val cause: h_2?) : h_2 {
    override fun a(): h_2? = cause

    override fun b(): String = message

    override fun toString(): String = "c_2($message)"
}

/** An error that wraps a thrown [throwable]. */
open class t_2(@JvmField val throwable: Throwable) : h_2 {
    override fun a(): h_2? = null

    override fun b(): String = throwable.message ?: throwable.javaClass.name

    override fun toString(): String = "t_2($throwable)"
}

/** The success-or-failure result. */
typealias x_2<S, F> = Try<S, F>

/** A success. */
typealias w_2<S> = Try.Success<S>

/** A failure. */
typealias v_2<F> = Try.Failure<F>

/** The result under the name the engine's loaders use. */
typealias Outcome<S, F> = Try<S, F>

/** A success under the name the engine's loaders use. */
typealias Success<S> = Try.Success<S>

/** A failure under the name the engine's loaders use. */
typealias Failure<F> = Try.Failure<F>

/** The value of a success. */
val <S> Try.Success<S>.a: S get() = value

/** The error of a failure. */
val <F> Try.Failure<F>.a: F get() = value

/** The error of a failure. */
val <F> Try.Failure<F>.error: F get() = value
