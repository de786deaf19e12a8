package app.download4

/**
 * A failed HTTP request: the status code of an answer of 400 or above, or the exception that kept
 * any answer from coming.
 */
class HttpFailure(val code: Int? = null, val exception: Exception? = null) :
    Exception(if (code != null) "HTTP $code" else exception?.message, exception)
