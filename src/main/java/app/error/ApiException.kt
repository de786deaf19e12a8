package app.error

/**
 * A failed API call: [code] is the HTTP status (0 when no response came back) and [kind] what failed, 1 for the
 * network and 4 for the HTTP exchange.
 */
class ApiException(
    val code: Int,
    val kind: Int,
    cause: Throwable?,
    message: String,
) : Exception(message, cause) {
    /** An HTTP failure with its status. */
    constructor(code: Int, message: String, cause: Throwable?) : this(code, 4, cause, message)

    /** The status under the login error mapper's name. */
    val statusCode: Int get() = code
}

/** A failed API call whose failure is none of the known ones. */
class UnknownApiException(message: String, cause: Throwable?) : Exception(message, cause)
