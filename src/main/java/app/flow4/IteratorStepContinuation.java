/*
 * Continuation for ClassifierAccess.runWithStream that keeps an iterator, a Success, a readable,
 * the last resumed value and a step label, and calls that method again when resumed.
 */
package app.flow4;

import bk.c_2;
import content.Readable;
import java.util.Iterator;
import outcome.Success;
import publication.resource.ClassifierAccess;

public final class IteratorStepContinuation extends c_2 {
    public final ClassifierAccess owner;
    public Object result;
    public Iterator iterator;
    public Success success;
    public Readable readable;
    public int label;

    public IteratorStepContinuation(ClassifierAccess classifierAccess, c_2 continuation) {
        super(continuation);
        this.owner = classifierAccess;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Re-enters the owner's stream path with null format and readable, passing only this
        // object.
        return this.owner.runWithStream(null, null, this);
    }
}
