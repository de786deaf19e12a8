/*
 * Suspension frame for ReaderContentLocation.fetchContentBlockTargets. Besides result and label,
 * it has fields the method can fill to keep an iterator, two collections, the current
 * ContentBlockTargetData and a second service reference across suspension points. On resumption,
 * invokeSuspend sets the sign bit of label and re-enters fetchContentBlockTargets with this frame.
 */
package app.reader8;

import com.telnetro.readingsystem.base.ContentBlockTargetData;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContentBlockTargetsContinuation extends ContinuationImpl {
    public java.util.Iterator iterator;
    public final ReaderContentLocation locatorService;
    public ReaderContentLocation savedService;
    public Object result;
    public int label;
    public java.util.Collection collection;
    public java.util.Collection targets;
    public ContentBlockTargetData targetData;

    public FetchContentBlockTargetsContinuation(ReaderContentLocation locatorService, Continuation completion) {
        super(completion);
        this.locatorService = locatorService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return locatorService.fetchContentBlockTargets(null, this);
    }
}
