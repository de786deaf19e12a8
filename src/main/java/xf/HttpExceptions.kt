package xf

/** An HTTP call that failed; [statusCode] is the response status, or 0 or less when none came. */
class HttpException(val statusCode: Int, message: String?, cause: Throwable? = null) : Exception(message, cause)

/** A call that failed for a reason the network layer could not classify. */
class UnknownException(message: String?, cause: Throwable? = null) : Exception(message, cause)
