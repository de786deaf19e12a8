package app.flow

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

/**
 * Sends every value together with its [index] to [channel], then yields.
 */
class IndexedSendingCollector<T>(
    val channel: SendChannel<IndexedValue<Any?>>,
    val index: Int
) : FlowCollector<T> {
    /**
     * Each value is tagged with its flow's index so the receiver knows which source produced it.
     */
    override suspend fun emit(value: T) {
        channel.send(IndexedValue(index, value))
        // Yielding after every send lets the other merged collectors run between values.
        yield()
    }
}
