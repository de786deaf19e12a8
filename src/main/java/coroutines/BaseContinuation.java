package coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * The frame of a suspend function, under a name the first commit's frames extend: the Kotlin runtime's
 * ContinuationImpl, which resumes the function through invokeSuspend.
 */
public abstract class BaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BaseContinuation(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }

    public BaseContinuation(kotlin.coroutines.Continuation<Object> completion, CoroutineContext context) {
        super(completion, context);
    }
}
