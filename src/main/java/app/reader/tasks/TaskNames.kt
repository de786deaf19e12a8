package app.reader.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * ReaderSuspendTask under the name the authorization flow launches it by: with case 16 it hands
 * a reauthorization request to the AuthorizationManager's events. It is a suspend lambda of
 * arity 2, so it runs as a coroutine body the same way a written-out lambda does.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun AuthCleanupTask(captured: Any?, completion: Continuation<Any?>?, caseIndex: Int): suspend CoroutineScope.() -> Unit =
    ReaderSuspendTask(captured, completion, caseIndex) as suspend CoroutineScope.() -> Unit
