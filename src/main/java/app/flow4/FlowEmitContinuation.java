/*
 * Continuation for ReaderCoroutineBlock.runWithFlow that keeps its owner, result, format and
 * container slots, and a step label; resuming calls back into that owner's runWithFlow.
 */
package app.flow4;

import bk.c_2;
import content.Container;

public final class FlowEmitContinuation extends c_2 {
    public final ReaderCoroutineBlock owner;
    public Object result;
    public ResolvedFormat format;
    public Container container;
    public int label;

    public FlowEmitContinuation(ReaderCoroutineBlock readerCoroutineBlock, c_2 continuation) {
        super(continuation);
        this.owner = readerCoroutineBlock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Passes null for the format and container, so this object is the only argument carrying
        // values.
        return this.owner.runWithFlow(null, null, this);
    }
}
