package app.flow

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs [transform] for each value of [flow]; a new value cancels the transform still running for
 * the previous one.
 */
class TransformFlow<T, R>(
    val flow: Flow<T>,
    val transform: suspend FlowCollector<R>.(T) -> Unit,
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        coroutineScope { collectScoped(this, collector) }
    }
}
