package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** A flow whose latest value can be read at any time. */
typealias ValueFlow<T> = StateFlow<T>

object FlowUtils {
    /**
     * Collects [flow] in [scope] from now on and keeps its latest value; null until the first
     * value arrives.
     */
    @JvmStatic
    fun toValueFlow(flow: Flow<Any?>, scope: CoroutineScope): ValueFlow<Any?> =
        flow.stateIn(scope, SharingStarted.Eagerly, null)
}
