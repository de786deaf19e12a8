package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StaticHelperContinuation extends ContinuationImpl {
    public final AbstractReaderPublication helper;
    public Object result;
    public int label;

    public StaticHelperContinuation(AbstractReaderPublication helper, Continuation completion) {
        super(completion);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes through the static entry point with helper as first argument; the sign bit set
        // above marks this frame as reused.
        return AbstractReaderPublication.fetchResourceDataSuspend(helper, null, this);
    }
}
