/*
 * Keeps the local state of HighlightSyncer.uploadHighlight while it is suspended, so the flow and
 * publication values are still there when the coroutine resumes.
 */
package app.coroutines.publication;

import app.dispatch2.CollectionRef;

import app.model2.Highlight;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
    public final HighlightSyncer owner;
    public CollectionRef flow;
    public Object result;
    public int label;
    public Highlight publication;

    public SuspendStateMachine(HighlightSyncer highlightSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = highlightSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and leaves the low bits of label, the saved step, unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.uploadHighlight(null, this);
    }
}
