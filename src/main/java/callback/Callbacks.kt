package callback

/*
 * The callback interfaces of `functions`, under the names these callers take them by.
 */
typealias ActionCallback = functions.ActionCallback
typealias ResultCallback = functions.ResultCallback
