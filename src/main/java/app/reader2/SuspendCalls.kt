package app.reader2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Calls the suspending [block] from a hand-written state machine, as compiled code calls a suspend
 * function: [continuation] is resumed with the result once [block] ends, and the return value is
 * COROUTINE_SUSPENDED while it waits, or the result when it ends at once.
 */
@Suppress("UNCHECKED_CAST")
internal fun suspendCall(continuation: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
