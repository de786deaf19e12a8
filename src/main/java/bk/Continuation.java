package bk;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The frame of a suspend function, under the obfuscated name the first commit's frames extend: the Kotlin
 * runtime's ContinuationImpl, which resumes the function through invokeSuspend.
 */
public abstract class Continuation extends ContinuationImpl {
    public Continuation(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }

    public Continuation(kotlin.coroutines.Continuation<Object> completion, CoroutineContext context) {
        super(completion, context);
    }
}
