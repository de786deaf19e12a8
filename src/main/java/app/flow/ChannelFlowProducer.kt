/*
 * Collects an upstream flow on behalf of a channel flow, with subclasses supplying produceTo to
 * push values into a given collector. When no channel is required, collect runs produceTo directly
 * in the caller's coroutine, either unchanged or switched into the merged context without
 * redispatch. Otherwise it falls back to ChannelFlow's channel path, where collectTo wraps the
 * producer scope in a SendingCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package app.flow

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.NopCollector
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.flow.internal.UndispatchedContextCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.foldCopies
import kotlinx.coroutines.internal.threadContextElements

/**
 * [ChannelFlow] over an upstream [flow] that collects it directly when no intermediate channel is needed.
 */
internal abstract class ChannelFlowProducer<T>(
    capacity: Int,
    onBufferOverflow: BufferOverflow,
    context: CoroutineContext,
    @JvmField val flow: Flow<T>
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    abstract suspend fun produceTo(collector: FlowCollector<T>)

    final override suspend fun collect(collector: FlowCollector<T>) {
        // fast-path without intermediate channels
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val context = currentCoroutineContext()
            // Plain plus merges the contexts, with this.context's elements winning per key; if any
            // element is a CopyableThreadContextElement, foldCopies is used so those elements are
            // copied into the merge.
            val newContext = if (!this.context.fold(false) { result, element -> result || element is CopyableThreadContextElement<*> }) {
                context + this.context
            } else {
                foldCopies(context, this.context, false)
            }
            // Nothing in this.context changes the caller's context, so values go straight to the
            // caller's collector.
            if (newContext == context) { // fully the same context
                produceTo(collector)
                return
            }
            // Only non-dispatcher elements differ here, so the context can be switched without
            // handing execution to another thread.
            if (newContext[ContinuationInterceptor] == context[ContinuationInterceptor]) {
                // Other collectors are wrapped with the caller's context so their emit runs back
                // in that context.
                val undispatchedCollector = if (collector !is SendingCollector<*> && collector !is NopCollector) {
                    UndispatchedContextCollector(collector, currentCoroutineContext())
                } else {
                    collector
                }
                withContextUndispatched(newContext, undispatchedCollector, threadContextElements(newContext)) { produceTo(it) }
                return
            }
        }
        // Reached for a real buffer capacity or a different dispatcher; values then travel through
        // a channel.
        super.collect(collector)
    }

    public final override suspend fun collectTo(scope: ProducerScope<T>) {
        produceTo(SendingCollector(scope))
    }

    final override fun toString(): String {
        return "$flow -> ${super.toString()}"
    }

}
