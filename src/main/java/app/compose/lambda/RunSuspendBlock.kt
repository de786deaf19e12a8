/*
 * Runs the given suspend block once, in the caller's coroutine.
 */
package app.compose.lambda

@Suppress("unused")
suspend fun runSuspendBlock(block: suspend () -> Unit) {
    block()
}
