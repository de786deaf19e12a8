package app.read

import app.error.PublicationFailure
import mo.h_2

/** Why reading a publication's content failed. */
sealed class ErrorInfo(
    private val message: String,
    private val cause: PublicationFailure?,
) : h_2 {
    override fun getMessage(): String = message

    override fun getCause(): PublicationFailure? = cause
}

/** The content could not be reached; [getCause] tells how. */
class ErrorWithCause(cause: PublicationFailure) :
    ErrorInfo("An error occurred while attempting to access data.", cause)

/** The content was reached but is not a valid publication. */
class InvalidPublicationError(message: String, cause: PublicationFailure? = null) : ErrorInfo(message, cause)

/** Reading the content ran out of memory. */
class OutOfMemoryErrorInfo(val error: OutOfMemoryError) :
    ErrorInfo("The resource is too large to be read on this device.", null)

/** Reading the content failed in a way that was not foreseen. */
class UnexpectedErrorInfo(message: String, cause: PublicationFailure? = null) : ErrorInfo(message, cause)
