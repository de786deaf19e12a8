/*
 * Event channel for ListChange values backed by a shared flow built from the arguments 0, 16,
 * DROP_OLDEST and 1; readers collect getFlow while writers use emit or tryEmit.
 */
package events;

import app.coroutine2.Continuation;

import data.types.Unit;

import flow.FlowStream;

import flow.FlowUtils;

import flow.ReaderEngineBase;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MutableEventFlow implements SharedFlowSource {
    public final ReaderEngineBase flow = FlowUtils.sharedFlow(0, 16, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST, 1);

    @Override
    public final FlowStream getFlow() {
        return this.flow;
    }

    public final Object emit(ListChange itemsListMutationEvent, Continuation continuation) {
        Object emit = this.flow.emit(itemsListMutationEvent, continuation);
        // COROUTINE_SUSPENDED is handed back so the caller suspends; any other outcome becomes
        // Unit.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }

    public final void tryEmit(ListChange itemsListMutationEvent) {
        this.flow.tryEmit(itemsListMutationEvent);
    }
}
