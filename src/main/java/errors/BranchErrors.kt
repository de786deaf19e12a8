package errors

/**
 * Thrown where a `when` over a closed set of cases meets a value none of its branches handles,
 * under the name the resource caches and publication channels throw it by; [kind] is the code the
 * throwing site passes.
 */
open class IllegalStateError(kind: Int) : a3.e_2(kind) {
    /** Wraps an IOException that a writer must not declare (text.MarkupBuilder). */
    constructor(cause: Throwable) : this(0) {
        initCause(cause)
    }
}

/** The same error under the names the library sheets and the task runners throw it by. */
typealias MissingBranchError = a3.e_2

typealias UnexpectedBranchException = a3.e_2
