/*
 * Holds the suspended state of FlowDispatcher.emit, keeping the flow collector and an index
 * between suspensions. The value delivered on resume is stored in value.
 */
package app.library.download;

import app.ui.FlowDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object value;
    public int state;
    public FlowCollector collector;
    public int index;
    public final FlowDispatcher owner;

    public FlowEmitContinuation(FlowDispatcher homeTabReselection, Continuation completion) {
        super(completion);
        this.owner = homeTabReselection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        // After the top bit of state is set, emit is called with a null value and this
        // continuation so it can pick up where it stopped.
        return this.owner.emit(null, this);
    }
}
