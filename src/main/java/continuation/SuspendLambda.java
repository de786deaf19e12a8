package continuation;

import kotlin.coroutines.Continuation;

/** A suspend lambda, under a name the first commit's lambdas name: the Kotlin runtime's SuspendLambda. */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
