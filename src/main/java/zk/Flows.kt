package zk

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

typealias h_2 = Flow<Any?>

typealias i_2 = FlowCollector<Any?>

typealias d1 = MutableStateFlow<Any?>

/** When a shared flow's upstream runs, under the name the code implements it by. */
typealias x0_2 = SharingStarted

/** A read-only view of a state flow; [a] is the flow it shows. */
class p0_2(@JvmField val a: StateFlow<Any?>) : StateFlow<Any?> by a

/** A read-only view of a shared flow; [a] is the flow it shows. */
class o0_2(@JvmField val a: SharedFlow<Any?>) : SharedFlow<Any?> by a

/** A shared flow that callers emit into; [d] emits without suspending. */
class t0_2(@JvmField val a: MutableSharedFlow<Any?>) : MutableSharedFlow<Any?> by a {
    /** Emits [value] if the buffer has room; returns whether it did. */
    fun d(value: Any?): Boolean = a.tryEmit(value)
}

/** Sharing start policies. */
object w0_2 {
    /** Starts sharing at once and never stops. */
    @JvmField
    val b: SharingStarted = SharingStarted.Eagerly
}

/** Flow constructors and operators. */
object n_2 {
    /** Marks a shared flow with no initial value. */
    @JvmField
    val c: Any = Any()

    /** A state flow holding [value]. */
    @JvmStatic
    fun c(value: Any?): d1 = MutableStateFlow(value)

    /**
     * A shared flow with the given replay and extra buffer. Bit 0 of [defaults] leaves replay at
     * 0, bit 1 the extra buffer at 0, bit 2 the overflow policy at SUSPEND.
     */
    @JvmStatic
    fun b(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?, defaults: Int): t0_2 =
        t0_2(
            MutableSharedFlow(
                if (defaults and 1 != 0) 0 else replay,
                if (defaults and 2 != 0) 0 else extraBufferCapacity,
                if (defaults and 4 != 0 || onBufferOverflow == null) BufferOverflow.SUSPEND else onBufferOverflow,
            )
        )

    /** A shared flow with the given replay, extra buffer and overflow policy. */
    @JvmStatic
    fun a(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow): t0_2 =
        t0_2(MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow))

    /**
     * Collects [flow], cancelling [action] on a value still being handled when the next arrives.
     * Called from hand-written state machines: returns COROUTINE_SUSPENDED or the result.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun h(flow: Flow<Any?>, action: Any, continuation: kotlin.coroutines.Continuation<*>): Any? =
        (suspend { flow.collectLatest(action as suspend (Any?) -> Unit) })
            .startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Unit>)

    /** [flow] buffered with [capacity] (-1 keeps only the latest value). */
    @JvmStatic
    fun f(flow: Flow<Any?>, capacity: Int): Flow<Any?> = flow.buffer(capacity)

    /** [flow] running upstream in [context]. */
    @JvmStatic
    fun o(flow: Flow<Any?>, context: kotlin.coroutines.CoroutineContext): Flow<Any?> = flow.flowOn(context)

    /** [flow] without consecutive repeats. */
    @JvmStatic
    fun j(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()

    /** Shares [flow] in [scope] as a state flow that starts with [initialValue]. */
    @JvmStatic
    fun s(flow: Flow<Any?>, scope: CoroutineScope, started: SharingStarted, initialValue: Any?): p0_2 =
        p0_2(flow.stateIn(scope, started, initialValue))
}

/**
 * A cold flow whose [block] registers callbacks that send into its producer scope, buffered by
 * [capacity] and [onBufferOverflow] and run in [context].
 */
class c_2(
    private val block: Any,
    private val context: kotlin.coroutines.CoroutineContext,
    private val capacity: Int,
    private val onBufferOverflow: BufferOverflow,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val producer = block as suspend (kotlinx.coroutines.channels.ProducerScope<Any?>) -> Unit
        kotlinx.coroutines.flow.callbackFlow<Any?> { producer(this) }
            .buffer(capacity, onBufferOverflow)
            .flowOn(context)
            .collect(collector)
    }
}

/**
 * [upstream] with [action] run on each value before the value is passed on (onEach). Callers pass
 * 3 as [kind], the only form they use.
 */
class s_2(
    private val upstream: Flow<Any?>,
    private val action: Any,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val each = action as suspend (Any?) -> Unit
        upstream.collect { value ->
            each(value)
            collector.emit(value)
        }
    }
}
