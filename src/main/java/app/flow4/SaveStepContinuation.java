/*
 * Continuation for KotlinInternalUtils.runWithStream that keeps its owner, format and readable
 * slots, the last resumed value and a step label, and calls the owner again on resume.
 */
package app.flow4;

import bk.c_2;
import content.Readable;

public final class SaveStepContinuation extends c_2 {
    public final KotlinInternalUtils owner;
    public Object result;
    public ResolvedFormat format;
    public Readable readable;
    public int label;

    public SaveStepContinuation(KotlinInternalUtils kotlinInternalUtils, c_2 continuation) {
        super(continuation);
        this.owner = kotlinInternalUtils;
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
