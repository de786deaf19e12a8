package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

/** A state flow that starts at [initial]: MutableStateFlow under the name the code builds it by. */
@Suppress("FunctionName")
fun <T> FlowStream(initial: T): MutableStateFlow<T> = MutableStateFlow(initial)
