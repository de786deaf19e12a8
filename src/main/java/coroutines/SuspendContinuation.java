package coroutines;

/**
 * The frame of a suspend function, under another name the first commit's frames extend: the Kotlin runtime's
 * ContinuationImpl, which resumes the function through invokeSuspend.
 */
public abstract class SuspendContinuation extends ContinuationImpl {
    public SuspendContinuation(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
