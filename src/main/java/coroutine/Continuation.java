package coroutine;

/**
 * Base of the hand-written state machines of suspend functions: a Kotlin ContinuationImpl that
 * resumes through invokeSuspend and completes into the given caller's continuation.
 */
public abstract class Continuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Continuation(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
