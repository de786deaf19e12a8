package a5

import java.util.concurrent.Future

/**
 * The cancellation handler of a coroutine awaiting a future (kind 25, UiHelpers.awaitListenableFuture): when
 * the coroutine is cancelled, the future is cancelled too, without interrupting its work.
 */
class k0_2(private val future: Future<*>, @Suppress("unused") private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }
}
