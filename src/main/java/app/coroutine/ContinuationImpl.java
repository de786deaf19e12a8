package app.coroutine;

/**
 * The saved state of a suspended function call, as Kotlin's own ContinuationImpl keeps it; the
 * Java continuation classes extend it and pass themselves on as the continuation.
 */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl
        implements app.coroutine2.Continuation<Object> {
    public ContinuationImpl(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
