package app.function

/** A `(Any?) -> Any?` that Java code can name. */
interface ResultCallback : functions.ResultCallback
