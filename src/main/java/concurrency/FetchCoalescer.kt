package concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Lets concurrent callers share one in-flight call: a caller that comes while a call is still
 * running waits for that call's result instead of starting its own. Once the call has finished,
 * the next caller starts a new one. The call runs outside the first caller's job, so cancelling
 * one waiting caller does not cancel it for the others.
 */
class FetchCoalescer {
    private val mutex = Mutex()
    private var inFlight: Deferred<Any?>? = null

    suspend fun <T> coalesce(block: suspend () -> T): T {
        val context = currentCoroutineContext().minusKey(Job)
        val call = mutex.withLock {
            inFlight?.takeIf { it.isActive }
                ?: CoroutineScope(context).async { block() }.also { inFlight = it }
        }
        @Suppress("UNCHECKED_CAST")
        return call.await() as T
    }
}
