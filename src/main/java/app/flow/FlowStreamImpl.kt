package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

/** The subscriber count a sharing strategy watches. */
typealias Source = StateFlow<Int>

/**
 * A cold flow that runs [block], a suspend lambda taking the collector, for each collection: the
 * flow { } builder under the name the code uses.
 */
@Suppress("UNCHECKED_CAST")
class FlowStreamImpl(block: (Any?, Any?) -> Any?) :
    Flow<Any?> by flow(block as suspend FlowCollector<Any?>.() -> Unit)
