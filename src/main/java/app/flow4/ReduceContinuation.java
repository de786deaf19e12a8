/*
 * Continuation for ClassifierDestroyCheck.runWithFlow that keeps only a format slot beside the
 * resumed value and step label; resuming calls that method again.
 */
package app.flow4;

import bk.c_2;

public final class ReduceContinuation extends c_2 {
    public final ClassifierDestroyCheck owner;
    public Object result;
    public ResolvedFormat format;
    public int label;

    public ReduceContinuation(ClassifierDestroyCheck classifierDestroyCheck, c_2 continuation) {
        super(continuation);
        this.owner = classifierDestroyCheck;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.runWithFlow(null, null, this);
    }
}
