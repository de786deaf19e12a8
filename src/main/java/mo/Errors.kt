package mo

// The error and result types of the publication toolkit, under the obfuscated names the first commit uses.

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

/**
 * The success-or-failure result of the publication toolkit: a [w_2] holding a value or a [v_2]
 * holding an error. Readium's Try is this class.
 */
sealed class x_2<out S, out F> {
    companion object {
        fun <S> success(success: S): x_2<S, Nothing> = w_2(success)

        fun <F> failure(failure: F): x_2<Nothing, F> = v_2(failure)
    }
}

/** A success. */
class w_2<out S>(val value: S) : x_2<S, Nothing>()

/** A failure. */
class v_2<out F>(val value: F) : x_2<Nothing, F>()

/** The result under the name the engine's loaders use. */
typealias Outcome<S, F> = x_2<S, F>

/** A success under the name the engine's loaders use. */
typealias Success<S> = w_2<S>

/** A failure under the name the engine's loaders use. */
typealias Failure<F> = v_2<F>

/** The value of a success. */
val <S> w_2<S>.a: S get() = value

/** The error of a failure. */
val <F> v_2<F>.a: F get() = value

/** The error of a failure. */
val <F> v_2<F>.error: F get() = value
