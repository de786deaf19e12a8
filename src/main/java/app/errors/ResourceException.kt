package app.errors

/**
 * A resource of a publication archive could not be read.
 */
class ResourceException : Exception {
    /** Whether trying again may succeed. */
    val retryable: Boolean

    /** Wraps the failure of an earlier step. */
    constructor(cause: Throwable) : super(cause.message, cause) {
        retryable = false
    }

    constructor(message: String, retryable: Boolean) : super(message) {
        this.retryable = retryable
    }

    /** A failure identified by its error code. */
    constructor(code: Int) : super("Resource error $code") {
        retryable = false
    }
}
