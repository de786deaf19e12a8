/*
 * Wraps a coroutine Mutex with two ways to run a block under it, next to an AtomicCounter and a
 * FlowStream state holder read by other code.
 */
package app.sync

import app.flow.FlowStream
import kotlinx.coroutines.sync.Mutex

class SafeLock(name: String) {
    @JvmField val mutex = Mutex()
    @JvmField val counter = AtomicCounter(0)
    @JvmField val state = FlowStream(CancellableHolder(2, 0, null))

    fun getCount(): Int? = counter.value.get()

    suspend fun <T> withLock(action: suspend () -> T): T {
        val mtx = mutex
        mtx.lock()
        try {
            return action()
        } finally {
            mtx.unlock(null)
        }
    }

    /**
     * The Boolean tells the action whether the lock was taken. The action runs either way, and the
     * mutex is released only when tryLock succeeded.
     */
    suspend fun <T> withTryLock(action: suspend (Boolean) -> T): T {
        val mtx = mutex
        val ok = mtx.tryLock()
        try {
            return action(ok)
        } finally {
            if (ok) mtx.unlock(null)
        }
    }
}
