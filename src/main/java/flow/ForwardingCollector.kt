package flow

import kotlinx.coroutines.flow.FlowCollector

/** Collector that hands every value on to [downstream] unchanged; [kind] names the caller's variant. */
class ForwardingCollector(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
