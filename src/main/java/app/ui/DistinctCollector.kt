package app.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each value on to [downstream] unless it equals the one passed before, which [last] holds
 * (one ref per collection). [kind] is the caller's selector of this collector.
 */
class DistinctCollector(
    val kind: Int,
    private val last: Ref.ObjectRef<Any?>,
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    private var passedAny = false

    override suspend fun emit(value: Any?) {
        if (passedAny && last.element == value) return
        passedAny = true
        last.element = value
        downstream.emit(value)
    }
}
