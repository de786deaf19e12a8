package app.errors

/**
 * Why a licence or publication file could not be read.
 */
open class ExceptionCause(val message: String, val exception: Throwable? = null) {
    /** Reading failed with [exception], whose message this cause carries. */
    constructor(exception: Throwable) : this(exception.message ?: exception.toString(), exception)

    companion object {
        /** Why [e] was thrown: the reason a [JsonFieldException] carries, else [e] itself. */
        fun wrap(e: Throwable): ExceptionCause = (e as? JsonFieldException)?.reason ?: ExceptionWrapper(e)
    }
}

/** A field the format requires is missing. */
object MissingFieldCause : ExceptionCause("A required field is missing")

/** Reading failed with [exception]. */
class ExceptionWrapper(exception: Throwable) : ExceptionCause(exception.message ?: exception.toString(), exception)

/**
 * Thrown when a licence or publication file cannot be read; [reason] tells why.
 */
class JsonFieldException(val reason: ExceptionCause) : Exception(reason.message, reason.exception)
