package failure

/** An error that wraps what was thrown, under the name the retriever uses. */
typealias ResourceCause = mo.t_2
