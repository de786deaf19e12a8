/*
 * Continuation for EngineState.runWithStream that keeps only a format slot beside the resumed
 * value and step label, and calls the owner again on resume.
 */
package app.flow4;

import bk.c_2;

public final class ReadStepContinuation extends c_2 {
    public final EngineState owner;
    public Object result;
    public ResolvedFormat format;
    public int label;

    public ReadStepContinuation(EngineState engineState, c_2 continuation) {
        super(continuation);
        this.owner = engineState;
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
