package streams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Runs [action] on each value of [upstream] before passing it on. */
class ActionFlow<T>(
    private val upstream: Flow<T>,
    private val action: suspend (T) -> Unit,
    private val kind: Int,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect { value ->
            action(value)
            collector.emit(value)
        }
    }
}
