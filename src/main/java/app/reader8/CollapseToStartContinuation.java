/*
 * Holds the suspended state of ReaderContentLocation.collapseToStart. invokeSuspend records the
 * value delivered on resumption and flags label with its sign bit. It then re-enters
 * collapseToStart, passing this frame as the continuation.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollapseToStartContinuation extends ContinuationImpl {
    public final ReaderContentLocation locatorService;
    public Object result;
    public int label;

    public CollapseToStartContinuation(ReaderContentLocation locatorService, Continuation completion) {
        super(completion);
        this.locatorService = locatorService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return locatorService.collapseToStart(this);
    }
}
