package app.continuation;

/**
 * The saved state of a suspended function call, as Kotlin's own ContinuationImpl keeps it; the
 * Java continuation classes extend it and pass themselves on as the continuation.
 */
public abstract class Continuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Continuation(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
