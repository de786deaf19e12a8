package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * The kotlinx.coroutines builders under the name the first commit calls them by. Blocks are the code's own
 * suspend lambdas, run with the coroutine scope as receiver.
 */
@Suppress("UNCHECKED_CAST")
object CoroutineRunner {
    /** launch; [mask] bit 1 leaves the context empty and bit 2 the start at DEFAULT. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        scope.launch(
            if ((mask and 1) != 0 || context == null) EmptyCoroutineContext else context,
            if ((mask and 2) != 0 || start == null) CoroutineStart.DEFAULT else start,
            block as suspend CoroutineScope.() -> Unit,
        )

    /** Launches [block] on its own, not tied to any caller's scope. */
    @OptIn(DelicateCoroutinesApi::class)
    @JvmStatic
    fun launch(block: Function2<*, *, *>): Job = GlobalScope.launch(block = block as suspend CoroutineScope.() -> Unit)

    /** Cancels [scope]. */
    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    /** A new scope on the main thread, ended by [cancel]. */
    @JvmStatic
    fun newScope(): CoroutineScope = MainScope()

    /** runBlocking. */
    @JvmStatic
    fun runBlocking(block: Function2<*, *, *>): Any? =
        kotlinx.coroutines.runBlocking(block = block as suspend CoroutineScope.() -> Any?)

    /** runBlocking in [context]. */
    @JvmStatic
    fun runBlocking(context: CoroutineContext, block: Function2<*, *, *>): Any? =
        kotlinx.coroutines.runBlocking(context, block as suspend CoroutineScope.() -> Any?)

    /** withContext. */
    suspend fun withContext(context: CoroutineContext, block: Function2<*, *, *>): Any? =
        kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?)

    /** coroutineScope. */
    suspend fun runInScope(block: Function2<*, *, *>): Any? =
        kotlinx.coroutines.coroutineScope(block as suspend CoroutineScope.() -> Any?)
}
