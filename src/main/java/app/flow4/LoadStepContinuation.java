/*
 * Continuation for ZipErrorCode.runWithStream that keeps its owner, format and readable slots, the
 * last resumed value and a step label; resuming calls back into the owner.
 */
package app.flow4;

import bk.c_2;
import content.Readable;

public final class LoadStepContinuation extends c_2 {
    public final ZipErrorCode owner;
    public Object result;
    public ResolvedFormat format;
    public Readable readable;
    public int label;

    public LoadStepContinuation(ZipErrorCode zipErrorCode, c_2 continuation) {
        super(continuation);
        this.owner = zipErrorCode;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Passes null for the format and readable, handing over only this object.
        return this.owner.runWithStream(null, null, this);
    }
}
