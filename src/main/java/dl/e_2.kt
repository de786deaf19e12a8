package dl

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Runnable

/**
 * The dispatcher for blocking IO work, under the name the decompiled callers use: it hands every
 * block on to kotlinx.coroutines' [Dispatchers.IO].
 */
object e_2 : CoroutineDispatcher() {
    val INSTANCE: e_2 get() = this

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = Dispatchers.IO.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        Dispatchers.IO.dispatch(context, block)
    }

    override fun toString(): String = "Dispatchers.IO"
}
