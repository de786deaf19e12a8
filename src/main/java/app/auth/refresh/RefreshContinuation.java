/*
 * Continuation that, when resumed, stores the resumed value, flags itself and calls
 * owner.upsertNote again with itself as the continuation.
 */
package app.auth.refresh;

import app.continuation.Continuation;

import app.dispatch2.CollectionRef;

import app.model2.Note;

public final class RefreshContinuation extends Continuation {
    public Object result;
    public int flags;
    public Note session;
    public CollectionRef refreshScope;
    public final AnnotationCollection owner;

    public RefreshContinuation(AnnotationCollection annotationCollection, Continuation continuation) {
        super(continuation);
        owner = annotationCollection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // OR with Integer.MIN_VALUE sets bit 31, 0x80000000, leaving the lower bits unchanged.
        flags |= Integer.MIN_VALUE;
        return owner.upsertNote(null, this);
    }
}
