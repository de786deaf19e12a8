package app.network

import java.io.IOException

/**
 * A network call failed: no answer came, or the server answered with an error.
 */
class NetworkException(cause: Throwable) : IOException(cause.message, cause)
