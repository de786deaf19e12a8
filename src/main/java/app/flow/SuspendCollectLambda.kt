package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

// Collects the upstream flow, restarting the transform in [scope] for every new value.
internal suspend fun <T, R> TransformFlow<T, R>.collectScoped(scope: CoroutineScope, collector: FlowCollector<R>) {
    // The job holder starts empty, and kind 0 selects the cancel-and-restart handling in
    // FlowEmitter.
    flow.collect(FlowEmitter(Ref.ObjectRef<Job?>(), scope, this, collector, 0))
}
