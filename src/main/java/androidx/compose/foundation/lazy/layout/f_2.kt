/*
 * Suspends callers of await until their continuation is resumed or cancelled, unless isDisposed is
 * already true. Each caller stays in waiters only while suspended, because the finally block
 * removes it on every exit.
 */
package androidx.compose.foundation.lazy.layout

import kotlin.coroutines.Continuation
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.compose.ui.Modifier

class f_2 : Modifier.Element {
    var isDisposed = false
    val waiters = ArrayList<Continuation<Unit>>()

    suspend fun await() {
        if (isDisposed) return
        var thisWaiter: Continuation<Unit>? = null
        try {
            suspendCancellableCoroutine<Unit> { thisWaiter = it; waiters.add(it) }
        } finally {
            waiters.remove(thisWaiter)
        }
    }
}
