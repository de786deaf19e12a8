/*
 * Continuation for ClassifierAccess.runWithFlow that keeps an iterator, a Success, a container,
 * the last resumed value and a step label, and calls that method again when resumed.
 */
package app.flow4;

import bk.c_2;
import content.Container;
import java.util.Iterator;
import outcome.Success;
import publication.resource.ClassifierAccess;

public final class IteratorCollectContinuation extends c_2 {
    public final ClassifierAccess owner;
    public Object result;
    public Iterator iterator;
    public Success success;
    public Container container;
    public int label;

    public IteratorCollectContinuation(ClassifierAccess classifierAccess, c_2 continuation) {
        super(continuation);
        this.owner = classifierAccess;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Re-enters the owner's flow path with null format and container, passing only this
        // object.
        return this.owner.runWithFlow(null, null, this);
    }
}
