@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.sync

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/** Sends every collected value to the producer [scope]'s channel (kind 1), as kotlinx.coroutines' SendingCollector does. */
class SendingCollector(
    scope: ProducerScope<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> by kotlinx.coroutines.flow.internal.SendingCollector(scope)
