package app.callbacks

/** A `(Any?) -> Any?`; the same as functions.ResultCallback. */
typealias ResultCallback = functions.ResultCallback
