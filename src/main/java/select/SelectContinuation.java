/*
 * Continuation for ReaderState.awaitSelection: on resume it stores the result, sets bit 31 of
 * label to mark the resumed call, and calls awaitSelection again with itself.
 */
package select;

public final class SelectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public ReaderState state;
    public final ReaderState owner;

    public SelectContinuation(ReaderState readerState, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = readerState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitSelection(this);
    }
}
