/*
 * Continuation for ReaderColor.runWithFlow that keeps its owner, format and container slots, the
 * last resumed value and a step label; resuming calls back into the owner.
 */
package app.flow4;

import bk.c_2;
import content.Container;

public final class FlowCollectContinuation extends c_2 {
    public final ReaderColor owner;
    public ResolvedFormat format;
    public Object result;
    public Container container;
    public int label;

    public FlowCollectContinuation(ReaderColor readerColor, c_2 continuation) {
        super(continuation);
        this.owner = readerColor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Re-enters the owner with a null format and container, passing only this object.
        return this.owner.runWithFlow(null, null, this);
    }
}
