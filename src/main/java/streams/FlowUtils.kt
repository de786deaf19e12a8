package streams

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn

object FlowUtils {
    /** Selects each value itself as its key. */
    @JvmField
    val defaultKeySelector: (Any?) -> Any? = { it }

    /** Drops each value whose key is equivalent to the key of the value emitted before it. */
    @JvmStatic
    fun <T> distinctBy(
        upstream: Flow<T>,
        keySelector: (Any?) -> Any?,
        areEquivalent: (Any?, Any?) -> Boolean,
    ): Flow<T> = upstream.distinctUntilChanged { old, new -> areEquivalent(keySelector(old), keySelector(new)) }

    @JvmStatic
    fun <T> launchIn(flow: Flow<T>, scope: CoroutineScope): Job = flow.launchIn(scope)
}
