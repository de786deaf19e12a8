package flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** A flow of events to collect from, without the emit methods (events.SharedFlowSource.getFlow). */
interface FlowStream : Flow<Any?>

/** A shared flow of events: collected as a [FlowStream], fed through emit and tryEmit. */
class ReaderEngineBase(private val shared: MutableSharedFlow<Any?>) : FlowStream, MutableSharedFlow<Any?> by shared

/** MutableSharedFlow under the name and calling form the first commit's Java event sources use. */
object FlowUtils {
    /**
     * A shared flow replaying [replay] events, buffering [extraBufferCapacity] more and handling overflow by
     * [onBufferOverflow]; bit n of [defaults] leaves the n-th parameter at MutableSharedFlow's default.
     */
    @JvmStatic
    fun sharedFlow(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow, defaults: Int): ReaderEngineBase =
        ReaderEngineBase(
            MutableSharedFlow(
                if (defaults and 1 != 0) 0 else replay,
                if (defaults and 2 != 0) 0 else extraBufferCapacity,
                if (defaults and 4 != 0) BufferOverflow.SUSPEND else onBufferOverflow,
            ),
        )
}
