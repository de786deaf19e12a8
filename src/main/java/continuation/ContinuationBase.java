package continuation;

import kotlin.coroutines.Continuation;

/**
 * The frame of a suspend function, under a name the first commit's frames extend: the Kotlin runtime's
 * ContinuationImpl, which resumes the function through invokeSuspend.
 */
public abstract class ContinuationBase extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationBase(Continuation<Object> completion) {
        super(completion);
    }
}
