package stream

import app.flow.Source
import kotlinx.coroutines.flow.Flow

/** A cold flow of values. */
typealias FlowStream = Flow<*>

/** Turns a [Source] into the flow that emits what it produces. */
interface StreamSource {
    fun createSource(source: Source): FlowStream
}
